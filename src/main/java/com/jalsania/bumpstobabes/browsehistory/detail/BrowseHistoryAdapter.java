/*
 * Adapts browse-history items into rows of a single content view type, inside the header and
 * footer handling of its base adapter. The activity replaces the item list and then sends the
 * matching change notification itself.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;

import java.util.ArrayList;
import java.util.Collection;

public class BrowseHistoryAdapter extends HeaderFooterAdapter {

    private ArrayList<BrowseHistoryItem> items = new ArrayList<>();

    public void replaceItems(Collection<? extends BrowseHistoryItem> list) {
        // Copies the given items into the adapter's own list and sends no notification, so callers
        // must notify afterwards.
        items.clear();
        items.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_browse_history_item, parent, false);
        return new BrowseHistoryViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrowseHistoryViewHolder) {
            ((BrowseHistoryViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public int getContentCount() {
        return items.size();
    }
}
