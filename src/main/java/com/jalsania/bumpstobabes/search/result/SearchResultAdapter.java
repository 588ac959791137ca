/*
 * Adapter for the guess-like list shown when a search finds nothing: position 0 is a no-result
 * view, position 1 a header titled with the guess-like string, and each later position one
 * guess-like item. Items come from guessLike.datas offset by two; with no data only the no-result
 * row exists.
 */
package com.jalsania.bumpstobabes.search.result;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeHeaderView;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeItemView;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Swapped by setGuessLike, which calls no notify method, so callers must notify the adapter
     * themselves after changing it.
     */
    private GuessLikeBean guessLike;

    public SearchResultAdapter(GuessLikeBean guessLike) {
        this.guessLike = guessLike;
    }

    public void setGuessLike(GuessLikeBean guessLike) {
        this.guessLike = guessLike;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new NoResultViewHolder(parent);
                break;
            case 1:
                viewHolder = new HeaderViewHolder(parent);
                break;
            case 2:
                viewHolder = new ItemViewHolder(VerticalGuessLikeItemView.create(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    /**
     * No-result view and header (0 and 1) take two spans, items take one, which gives two items
     * per row when the grid has two spans.
     */
    public int getSpanSize(int type) {
        if (type == 0 || type == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows need binding; position 2 maps to datas index 0, position 5 to index 3.
        if (position > 1 && (holder instanceof ItemViewHolder)) {
            ((ItemViewHolder) holder).bind(guessLike.datas.get(position - 2));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 6 guess-like items give 8 rows (no-result view, header, 6 items); null or empty
        // data gives 1.
        return (guessLike != null && guessLike.datas != null && guessLike.datas.size() != 0) ?
                (guessLike.datas.size() + 2) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get fixed types 0 and 1; every other position falls through to item
        // type 2.
        int ret = 2;
        switch (position) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 1;
                break;
        }
        return ret;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private VerticalGuessLikeItemView itemLayout;

        public ItemViewHolder(VerticalGuessLikeItemView itemView) {
            super(itemView);
            itemLayout = itemView;
        }

        public void bind(Item item) {
            itemLayout.setupData(item);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        VerticalGuessLikeHeaderView headerView;

        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_search_guess_like_header, parent, false));

            headerView = (VerticalGuessLikeHeaderView) itemView.findViewById(R.id.mHeaderView);
            headerView.setTitle(R.string.guess_like);
        }
    }

    private static class NoResultViewHolder extends RecyclerView.ViewHolder {
        public NoResultViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.view_exception_no_search_result, parent, false));
        }
    }
}
