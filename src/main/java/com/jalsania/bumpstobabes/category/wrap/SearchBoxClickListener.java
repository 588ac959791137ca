package com.jalsania.bumpstobabes.category.wrap;

import android.view.View;

/**
 * A tap on the search box opens the search page.
 */
class SearchBoxClickListener implements View.OnClickListener {
    final WrapCategoryFragment fragment;

    SearchBoxClickListener(WrapCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchBoxClick();
    }
}
