/*
 * Adapter for a flat list of brand rows, all built with one layout. Each row shows the name of the
 * SimpleFilterItem's entity and a check mark for whether it is selected. A tap toggles the
 * selected flag stored on that item, so the choice is kept in the list itself and comes back
 * whenever a row is bound again.
 */
package com.jalsania.bumpstobabes.filter.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.SimpleFilterItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class BrandSelectionAdapter extends SiftAdapterBase {

    private Context context;
    /**
     * Null until setItems is called. getItemCount treats that as an empty list.
     */
    private List<FilterItem> items;

    public BrandSelectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so the default from the base class is used and no type
        // check is needed.
        RecyclerView.ViewHolder holder = new BrandSelectionViewHolder(
            LayoutInflater
                .from(context)
                .inflate(R.layout.item_filter_brand_selection_brand, parent, false)
        );
        return holder;
    }

    /**
     * The cast is safe because onCreateViewHolder builds only this holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BrandSelectionViewHolder) holder).bind(items.get(position));
    }

    /**
     * Stores the list by reference without notifying the adapter. The caller has to refresh the
     * RecyclerView afterwards.
     */
    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    /**
     * An inner class that is not static, so each holder keeps a reference to the adapter instance.
     */
    private class BrandSelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private View selectedView;
        private SimpleFilterItem brandItem;

        public BrandSelectionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.mTextViewName);
            selectedView = itemView.findViewById(R.id.mImageViewSelected);
            itemView.setOnClickListener(this);
        }
        
        public void bind(FilterItem item) {
            // An item that is not a SimpleFilterItem leaves the row's text and stored item as they
            // were.
            if (item instanceof SimpleFilterItem) {
                brandItem = (SimpleFilterItem) item;
                nameText.setText(brandItem.getEntity().name);
                updateSelection();
            }
        }
        
        /**
         * When no item is bound, the row shows as unselected. INVISIBLE keeps space for the check
         * mark in either state.
         */
        private void updateSelection() {
            boolean selected = brandItem != null && brandItem.isSelected();
            selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            nameText.setSelected(selected);
        }
        
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (brandItem != null) {
                // The flag is toggled on the item itself, so the selection outlives recycling and
                // is read back in bind.
                brandItem.setSelected(!brandItem.isSelected());
                updateSelection();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
