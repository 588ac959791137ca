/*
 * Adapter for a list that mixes two row kinds: EntityFilterItem rows, shown with the letter
 * heading layout, and OptionFilterItem rows, shown with the brand layout that has a check mark.
 * getItemViewType gives each item a code from its class, onCreateViewHolder turns that code into a
 * holder, and onBindViewHolder sends the item to that holder's bind. A tap on an option row
 * toggles the selected flag on its own item, so the choice is kept in the list.
 */
package com.jalsania.bumpstobabes.filter.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.EntityFilterItem;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.OptionFilterItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class MixedFilterAdapter extends SiftAdapterBase {

    /**
     * Null until setItems is called. getItemCount then reports zero.
     */
    private List<FilterItem> items;
    private Context context;

    public MixedFilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Code 2 gives a letter-style row and code 3 a brand-style row. These codes must match the
        // ones returned by getItemViewType.
        switch (viewType) {
            case 2:
                holder = new ComboLetterViewHolder(context, parent);
                break;
            case 3:
                holder = new ComboBrandViewHolder(context, parent);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by their class because the two holder types share no common bind
        // method.
        if (holder instanceof ComboLetterViewHolder) {
            ((ComboLetterViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof ComboBrandViewHolder) {
            ((ComboBrandViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an EntityFilterItem gives 2 and an OptionFilterItem gives 3. An item of any
        // other class gives 0.
        return items.get(position) instanceof EntityFilterItem ? 2 :
                (items.get(position) instanceof OptionFilterItem ? 3 : 0);
    }

    /**
     * Keeps the list by reference and does not notify the adapter. The caller has to refresh the
     * RecyclerView after changing it.
     */
    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    /**
     * A static nested class, so it keeps no reference to the adapter. It gets its Context through
     * the constructor to inflate the row.
     */
    private static final class ComboBrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private View selectedView;
        private OptionFilterItem brandItem;

        public ComboBrandViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_filter_brand_selection_brand, parent, false));
            nameText = (TextView) itemView.findViewById(R.id.mTextViewName);
            selectedView = itemView.findViewById(R.id.mImageViewSelected);
            itemView.setOnClickListener(this);
        }
        
        /**
         * Items that are not OptionFilterItem leave the row unchanged. The item is stored so that
         * a tap can toggle it later.
         */
        public void bind(FilterItem item) {
            if (item instanceof OptionFilterItem) {
                this.brandItem = (OptionFilterItem) item;
                nameText.setText(((OptionFilterItem) item).getEntity().name);
                updateSelection();
            }
        }
        
        /**
         * A row with no bound item shows as unselected. INVISIBLE keeps the layout space for the
         * check mark.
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
                // The flag is toggled on the shared item rather than on the view, so rebinding a
                // recycled row brings back the right state.
                brandItem.setSelected(!brandItem.isSelected());
                updateSelection();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
    
    /**
     * Heading row. Its text comes from the entity wrapped by an EntityFilterItem, not from a
     * letter field.
     */
    private static final class ComboLetterViewHolder extends RecyclerView.ViewHolder {

        private TextView letterText;

        public ComboLetterViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_filter_brand_selection_letter, parent, false));
            letterText = (TextView) itemView.findViewById(R.id.mTextViewLetter);
        }

        public void bind(FilterItem item) {
            if (item instanceof EntityFilterItem) {
                // Shows the name of the wrapped item. Items of other types leave the text as it
                // was.
                letterText.setText(((EntityFilterItem) item).getItem().name);
            }
        }
    }
}
