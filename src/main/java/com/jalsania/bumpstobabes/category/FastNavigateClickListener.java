/*
 * Back-to-top handler for the brand list; scrollToPosition(0) targets adapter position 0, which is
 * the all-brand header once it has been added.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class FastNavigateClickListener implements FastNavigateButton.OnFastNavigateClickListener {
    final CategoryBrandFragment fragment;

    FastNavigateClickListener(CategoryBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        // 点击回到顶部按钮, 直接设定 List 的位置到最顶即可
        fragment.mRecyclerView.scrollToPosition(0);
    }
}
