/*
 * Feeds browse-history entities into a RecyclerView adapter that supports headers and footers,
 * choosing a date header, an item card or an empty placeholder from each entity's type. The
 * edit-mode flag is passed to every item card on bind, and a change to it takes effect only after
 * the caller notifies the adapter.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.home.floorholders.EmptyItemHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BrowseHistoryAdapter extends HeaderFooterAdapter {

    protected List<BrowseHistoryEntity> items = new ArrayList<>();
    private boolean editMode = false;


    public BrowseHistoryAdapter(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Does not notify; BrowseHistoryFragment.onChangeMode follows it with notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 is a date header and 2 an item card; any other value, including -1 for an
        // out-of-range position, gets the empty holder.
        switch (viewType) {
            case 1:
                viewHolder = new DateHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_browse_history_date, parent, false));
                break;
            case 2:
                viewHolder = new BrowseHistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_collection_item, parent, false));
                break;
            default:
                viewHolder = new EmptyItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Date headers show the entity's historyItem.accessTime, so header entities must also
        // carry a history item.
        if (holder instanceof BrowseHistoryItemViewHolder) {
            ((BrowseHistoryItemViewHolder) holder).bind(items.get(position).historyItem, 0, editMode);
        } else if (holder instanceof DateHeaderViewHolder) {
            ((DateHeaderViewHolder) holder).bindDate(items.get(position).historyItem.accessTime);
        }
    }

    /**
     * Returns the live backing list, not a copy, so edits through it change what the adapter
     * shows.
     */
    public List<BrowseHistoryEntity> getEntities() {
        return items;
    }

    /**
     * Clears before copying, so passing the list returned by getEntities would leave the adapter
     * empty.
     */
    public void replaceItems(Collection<? extends BrowseHistoryEntity> entityList) {
        items.clear();
        items.addAll(entityList);
    }

    @Override
    public int getContentItemViewType(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position).type;
        }
        return -1;
    }

    @Override
    public int getContentCount() {
        return items.size();
    }
}
