package com.jalsania.bumpstobabes.search.result;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the result page's search box asks for the completions of the new text.
 */
class AutoCompleteTextWatcher implements TextWatcher {
    final SearchResultFragment fragment;

    AutoCompleteTextWatcher(SearchResultFragment fragment) {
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
        fragment.mSearchKeyWord = s.toString();
        fragment.mAutoCompletePresenter.onKeywordChanged(s.toString());
    }
}
