/*
 * Fills the search box with the tapped suggestion and then searches for it, so the box shows the
 * word being searched.
 */
package com.jalsania.bumpstobabes.search;

class SuggestionSearchListener implements SuggestionViewHolder.SuggestionClickListener {

    final SearchFragment fragment;

    SuggestionSearchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuggestionClick(String word) {
        //将自动补齐的关键字放入搜索框
        fragment.mEditText.setText(word);
        fragment.performSearch(word);
    }
}
