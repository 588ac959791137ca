/*
 * Adapter for the grid shown in place of the collection: position 0 is an empty-collection view,
 * position 1 a guess-like header, and each later position one Item from the list. getItemViewType
 * maps positions to the three TYPE constants, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder fills only item holders, shifting the index by two, and getSpanSize widens the
 * first two positions. With a null or empty list, only the empty view is counted, so neither the
 * header nor any item is created.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeHeaderView;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeItemView;

import java.util.List;

public class CollectionGuessLikeAdapter extends RecyclerView.Adapter {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_GUESS_LIKE_HEADER = 1;
    public static final int TYPE_GUESS_LIKE_ITEM = 2;

    /**
     * Held by reference, and setItems does not notify the adapter itself, so the caller must
     * trigger the redraw after swapping lists.
     */
    private List<Item> items;

    public CollectionGuessLikeAdapter(List<Item> items) {
        this.items = items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GUESS_LIKE_HEADER:
                return new GuessLikeHeaderViewHolder(parent);
            case TYPE_GUESS_LIKE_ITEM:
                return new GuessLikeItemViewHolder(VerticalGuessLikeItemView.create(parent.getContext()));
            case TYPE_EMPTY:
                return new EmptyCollectionViewHolder(parent);
            default:
                // An unknown view type yields a null holder.
                return null;
        }
    }

    /**
     * Returns 2 for positions 0 and 1 and 1 otherwise; for example, in a two-column grid, position
     * 3 (items[1]) shares its row with position 2.
     */
    public int getSpanSize(int position) {
        return position == 0 || position == 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GuessLikeItemViewHolder) {
            // the first two positions are the empty view and the header
            ((GuessLikeItemViewHolder) holder).bindItem(items.get(position - 2));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = TYPE_EMPTY;
                break;
            case 1:
                viewType = TYPE_GUESS_LIKE_HEADER;
                break;
            default:
                viewType = TYPE_GUESS_LIKE_ITEM;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // With three items the count is 5: empty view, header, then items at positions 2 to 4.
        // With none, only position 0 exists.
        return (items == null || items.size() == 0) ? 1 : items.size() + 2;
    }

    private static class GuessLikeItemViewHolder extends RecyclerView.ViewHolder {

        private VerticalGuessLikeItemView guessLikeItemView;
        private Item item;

        public GuessLikeItemViewHolder(VerticalGuessLikeItemView guessLikeItemView) {
            super(guessLikeItemView);
            this.guessLikeItemView = guessLikeItemView;
        }

        private void bindItem(Item item) {
            this.item = item;
            this.guessLikeItemView.setupData(item);
        }

    }

    private static class GuessLikeHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * This initialiser runs right after the super constructor has set itemView, so the lookup
         * finds the header in the freshly inflated layout before the constructor body sets its
         * title.
         */
        VerticalGuessLikeHeaderView headerView =(VerticalGuessLikeHeaderView)itemView.findViewById(R.id.mHeaderView);

        public GuessLikeHeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_guess_like_header, parent, false));
            headerView.setTitle(R.string.guess_like);
        }

    }

    private static class EmptyCollectionViewHolder extends RecyclerView.ViewHolder {

        public EmptyCollectionViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_collection, parent, false));
        }

    }
}
