/*
 * Passes the editor action id and key event to the fragment's onEditorAction and returns its
 * answer, so the fragment decides whether the action was consumed.
 */
package com.jalsania.bumpstobabes.search.result;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchResultFragment_ fragment;

    SearchEditorActionListener(SearchResultFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return fragment.onEditorAction(i, keyEvent);
    }
}
