/*
 * Passes editor actions from a text field to the fragment. The boolean that tells the text view
 * whether the action was consumed comes straight from the fragment.
 */
package com.jalsania.bumpstobabes.search;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment_ fragment;

    EditorActionListener(SearchFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return fragment.onEditorAction(actionId, event);
    }
}
