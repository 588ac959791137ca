package com.jalsania.bumpstobabes.category.wrap;

import android.view.View;

/**
 * A tap on back closes the stand-alone category screen.
 */
class WrapBackClickListener implements View.OnClickListener {
    final WrapCategoryFragment fragment;

    WrapBackClickListener(WrapCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackClick();
    }
}
