/*
 * Applies a tapped suggestion: it puts the text in the search box, stores it as the fragment's
 * keyWord and runs a presenter search with three empty extra arguments.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.search.SuggestionViewHolder;

class KeywordSelectListener implements SuggestionViewHolder.SuggestionClickListener {

    final SearchResultFragment fragment;

    KeywordSelectListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    // 选择
    @Override
    public void onSuggestionClick(String s) {
        fragment.mEditText.setText(s);
        fragment.keyWord = s;
        fragment.mPresenter.search(fragment.keyWord, "", "", "");
    }
}
