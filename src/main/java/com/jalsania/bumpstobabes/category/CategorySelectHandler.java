/*
 * Reacts to a tapped category by recording it on the fragment and logging an analytics event. It
 * then hands the category to the sub-category fragment and updates the selection in the presenter.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.entity.Category;

class CategorySelectHandler implements CategoryViewHolder.OnCategorySelectedListener {
    /** Parent fragment */
    private final CategoryFragment fragment;

    CategorySelectHandler(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(Category category, boolean refresh) {
        fragment.mSelectedCategory = category;
        Analytics.onEvent(fragment.getActivity(), "13002");
        // The sub-category fragment reloads only when this is a different Category object from its
        // current one.
        fragment.getSubCategoryFragment().setCategoryItemData(category);
        fragment.mPresenter.selectCategory(category);
    }
}
