/*
 * Holds one suggestion row's text view; its clicks go through a handler that forwards the
 * displayed text to this holder's listener.
 */
package com.jalsania.bumpstobabes.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

public class SuggestionViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;
    /**
     * Package-visible so the click handler can read it; null until setListener is called, and
     * clicks do nothing while it is null.
     */
    SuggestionClickListener listener;

    public SuggestionViewHolder(View view) {
        super(view);
        textView = ((TextView) view.findViewById(R.id.textView));
        textView.setOnClickListener(new SuggestionClickHandler(this));
    }

    public void bindText(String text) {
        this.textView.setText(text);
    }

    public void setListener(SuggestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Listener for auto complete text
     */
    public interface SuggestionClickListener {
        void onSuggestionClick(String keyword);
    }
}
