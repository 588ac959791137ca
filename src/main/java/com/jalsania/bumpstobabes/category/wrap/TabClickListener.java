/*
 * Forwards a tap to WrapCategoryFragment.selectTab with a tab index fixed at construction.
 */
package com.jalsania.bumpstobabes.category.wrap;

import android.view.View;

/**
 * A tap on a tab shows its page.
 */
class TabClickListener implements View.OnClickListener {
    final WrapCategoryFragment fragment;
    /**
     * TAB_CATEGORY or TAB_BRAND in the shown uses.
     */
    final int tab;

    TabClickListener(WrapCategoryFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(tab);
    }
}
