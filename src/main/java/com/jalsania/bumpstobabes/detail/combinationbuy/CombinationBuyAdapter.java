/*
 * RecyclerView adapter over a flat list of typed entries, where each entry's getType picks the
 * holder: 1 is header, 2 is item and 3 is summary. setItems only swaps the list, so the caller
 * must call notifyDataSetChanged. Summary holders are remembered so destroyFooters can unregister
 * their cart listeners when the screen ends.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.CombinationViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.HeaderViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.ItemViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.SummaryViewHolder;

import java.util.HashSet;
import java.util.List;

public class CombinationBuyAdapter extends RecyclerView.Adapter {

    private List<CombinationViewHolder.TypedEntry> items;
    /**
     * Receives property-selection clicks from item rows and is passed to each ItemViewHolder.
     */
    private ItemViewHolder.PropertySelectionListener view;
    private Context context;
    /**
     * Every summary holder created so far, including recycled ones; the set keeps each holder
     * once.
     */
    private HashSet<SummaryViewHolder> footerHolders = new HashSet<SummaryViewHolder>();

    public CombinationBuyAdapter(Context context, ItemViewHolder.PropertySelectionListener view) {
        this.context = context;
        this.view = view;
    }

    public void setItems(List<CombinationViewHolder.TypedEntry> items) {
        this.items = items;
    }

    public CombinationViewHolder createCombinationViewHolder(ViewGroup parent, int viewType) {
        CombinationViewHolder viewHolder = null;
        // A type other than 1, 2 or 3 yields null.
        switch (viewType) {
            case 1:
                viewHolder = new HeaderViewHolder(context, parent);
                break;
            case 2:
                viewHolder = new ItemViewHolder(context, parent, view);
                break;
            case 3:
                viewHolder = new SummaryViewHolder(context, parent);
                footerHolders.add((SummaryViewHolder) viewHolder);
                break;
        }
        return viewHolder;
    }

    public void bindViewHolder(CombinationViewHolder holder, int position) {
        // Relies on getItemViewType having chosen this holder from the same entry's type.
        holder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCombinationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((CombinationViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first setItems, so the list is empty until data arrives.
        return items == null ? 0 : items.size();
    }

    public void destroyFooters() {
        // Called from the activity's onDestroy.
        for(SummaryViewHolder viewHolder : footerHolders) {
            viewHolder.unregisterCartListener();
        }
    }

}
