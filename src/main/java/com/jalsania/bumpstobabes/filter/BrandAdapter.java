/*
 * Holds a list of FilterRow objects and draws each one as either a brand row or a letter header,
 * chosen by whether the row is a BrandItem. The adapter remembers the RecyclerView it is attached
 * to, so reset can scroll back, and it drops that reference on detach. Each brand holder keeps the
 * BrandItem it last bound, so its click listener can flip pendingSelected and redraw the check
 * mark without a rebind.
 */
package com.jalsania.bumpstobabes.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.BrandItem;
import com.jalsania.bumpstobabes.filter.item.FilterRow;
import com.jalsania.bumpstobabes.filter.v2.adapter.SiftAdapterBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of BrandSelectionView's A–Z brand picker: letter headers and brands. A brand tap
 * toggles the row's pending selection, which the view commits or cancels.
 */
public class BrandAdapter extends SiftAdapterBase {

    /**
     * Any row that is not a BrandItem gets TYPE_LETTER, so a LetterHeader or any other FilterRow
     * is drawn as a letter header.
     */
    static final int TYPE_BRAND = 1;
    static final int TYPE_LETTER = 2;

    private final Context context;
    /**
     * This is never null, because setItems swaps null for an empty list, so getItemCount and
     * getItemViewType need no null check; a non-null list is the caller's own reference.
     */
    private List<FilterRow> items = new ArrayList<>();
    /**
     * This is set only while the adapter is attached and is null before attachment and after
     * detachment.
     */
    private RecyclerView recyclerView;

    public BrandAdapter(Context context) {
        this.context = context;
    }

    /** Takes the rows without redrawing; refresh shows them. */
    public void setItems(List<FilterRow> items) {
        this.items = items == null ? new ArrayList<FilterRow>() : items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Back to the first row, as the picker opens again after a cancel. */
    public void reset() {
        // Scrolling needs an attached view and at least one row; when detached or empty, reset
        // does nothing.
        if (recyclerView != null && getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the rows [LetterHeader 'A', BrandItem, BrandItem] give the types 2, 1, 1.
        return items.get(position) instanceof BrandItem ? TYPE_BRAND : TYPE_LETTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BRAND) {
            return new BrandHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_brand_selection_brand, parent, false));
        }
        return new LetterHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_filter_brand_selection_letter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to BrandItem holds because a BrandHolder is created only for TYPE_BRAND, which
        // getItemViewType returns only for a BrandItem.
        if (holder instanceof BrandHolder) {
            ((BrandHolder) holder).bind((BrandItem) items.get(position));
        } else {
            ((LetterHolder) holder).letterText.setText(items.get(position).getDisplayName());
        }
    }

    static class LetterHolder extends RecyclerView.ViewHolder {
        final TextView letterText;

        LetterHolder(View itemView) {
            super(itemView);
            letterText = (TextView) itemView.findViewById(R.id.mTextViewLetter);
        }
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final View selectedView;
        /**
         * This is the row last bound, and it stays null until the first bind; the click listener
         * and showSelection both check for null.
         */
        BrandItem item;

        BrandHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.mTextViewName);
            selectedView = itemView.findViewById(R.id.mImageViewSelected);
            // The listener is set once per holder and reads holder.item at click time, so it
            // follows whichever row is bound now.
            itemView.setOnClickListener(new BrandRowClickListener(this));
        }

        void bind(BrandItem item) {
            this.item = item;
            nameText.setText(item.getDisplayName());
            showSelection();
        }

        void showSelection() {
            // INVISIBLE keeps the check mark's space so the layout does not shift, and setSelected
            // lets the name's styling follow the same state.
            boolean selected = item != null && item.pendingSelected;
            selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            nameText.setSelected(selected);
        }
    }
}
