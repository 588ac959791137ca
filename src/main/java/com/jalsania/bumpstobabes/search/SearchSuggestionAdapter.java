/*
 * Recycler adapter that shows autocomplete keyword strings, one text row each. setSuggestions
 * replaces the list contents. Each holder created after setClickListener gets that listener, while
 * holders created earlier keep the one they were given.
 */
package com.jalsania.bumpstobabes.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter {
    private List<String> suggestions = new ArrayList<>();
    private SuggestionViewHolder.SuggestionClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder builds only SuggestionViewHolder instances.
        bindItemHolder((SuggestionViewHolder) holder, position);
    }

    public void setSuggestions(List<String> newSuggestions) {
        // Copies into the adapter's own list, so later changes to the caller's list don't alter
        // the rows; a null argument leaves the list empty. No change notification is sent here.
        suggestions.clear();
        if (newSuggestions != null) {
            suggestions.addAll(newSuggestions);
        }
    }

    public SuggestionViewHolder createItemHolder(ViewGroup parent, int viewType) {
        SuggestionViewHolder holder = new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_auto_complete, parent, false));
        holder.setListener(clickListener);
        return holder;
    }

    public void bindItemHolder(SuggestionViewHolder holder, int position) {
        holder.bindText(suggestions.get(position));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public void setClickListener(SuggestionViewHolder.SuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
