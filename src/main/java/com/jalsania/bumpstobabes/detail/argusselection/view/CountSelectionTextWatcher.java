package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each edit of the count field to the view, which rounds and bounds the typed number.
 */
class CountSelectionTextWatcher implements TextWatcher {

    final CountSelectionView_ view;

    CountSelectionTextWatcher(CountSelectionView_ view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.onInputTextChanged();
    }
}
