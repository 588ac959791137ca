/*
 * Adapter for a brand list in a RecyclerView, where brand rows are mixed with letter heading rows.
 * getItemViewType sorts each item by its class, onCreateViewHolder inflates the matching row
 * layout, and the shared ItemViewHolder.bind fills it in. A brand row toggles the selected flag on
 * its own LocalizedFilterItem when tapped. The selection therefore lives in the item list, and
 * rows read it back each time they are bound.
 */
package com.jalsania.bumpstobabes.filter.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.LetterFilterItem;
import com.jalsania.bumpstobabes.filter.item.LocalizedFilterItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends SiftAdapterBase {

    private Context context;
    /**
     * Starts as an empty list, so counting works before setItems is called. setItems can replace
     * it with null, and getItemCount then reports zero.
     */
    private List<FilterItem> items = new ArrayList<>();

    public BrandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // Type 1 means a LocalizedFilterItem. Every other type, which in practice is 2, gets the
        // letter layout.
        if (viewType == 1) {
            holder = new BrandViewHolder(context, parent);
        } else {
            holder = new LetterViewHolder(context, parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All holders built here extend ItemViewHolder. The check only guards the cast.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An item is sorted by its class. For example, a LocalizedFilterItem at position 0 gives
        // 1, a brand row. A LetterFilterItem at position 1 gives 2, a letter row. LetterViewHolder
        // casts to LetterFilterItem, so type 2 items must be of that class.
        return (items.get(position) instanceof LocalizedFilterItem) ? 1 : 2;
    }

    /**
     * Stores the list by reference and does not notify the adapter. The caller has to trigger a
     * refresh after this call.
     */
    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    public static class BrandViewHolder extends ItemViewHolder implements View.OnClickListener {

        private TextView nameText;
        private ImageView selectedImage;
        /**
         * The item currently bound to this row. A tap flips its flag, and a later bind replaces
         * it.
         */
        private LocalizedFilterItem brandItem;

        public BrandViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_filter_brand_selection_brand, parent, false));
            nameText = (TextView) itemView.findViewById(R.id.mTextViewName);
            selectedImage = (ImageView) itemView.findViewById(R.id.mImageViewSelected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(FilterItem item) {
            // The cast holds only because type 1 is given to LocalizedFilterItem items alone.
            brandItem = (LocalizedFilterItem) item;
            nameText.setText(brandItem.getDisplayName());
            updateSelection();
        }

        private void updateSelection() {
            // A null item counts as unselected. The check mark is hidden with INVISIBLE rather
            // than GONE, so the row keeps the same width whether or not it is checked.
            boolean selected = brandItem != null && brandItem.isSelected();
            selectedImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            nameText.setSelected(selected);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (brandItem != null) {
                // The flag is flipped on the shared item, not on the view. When a recycled row is
                // bound again, it shows the right state.
                brandItem.setSelected(!brandItem.isSelected());
                updateSelection();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public static class LetterViewHolder extends ItemViewHolder {

        private TextView letterText;

        public LetterViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_filter_brand_selection_letter, parent, false));
            letterText = (TextView) itemView.findViewById(R.id.mTextViewLetter);
        }

        @Override
        public void bind(FilterItem item) {
            // The letter is turned into a one-character string for display.
            letterText.setText(String.valueOf(((LetterFilterItem) item).letter));
        }
    }

    /**
     * Shared parent for both row kinds, so onBindViewHolder can call bind without knowing which
     * row it has.
     */
    public static abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(FilterItem item);
    }
}
