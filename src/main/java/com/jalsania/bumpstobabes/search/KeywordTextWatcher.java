package com.jalsania.bumpstobabes.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the search page's box asks for the completions of the new text.
 */
class KeywordTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    KeywordTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.mAutoCompletePresenter.onKeywordChanged(s.toString());
    }
}
