/*
 * Handles a tap on a third-level category: it logs analytics events and then routes to the
 * categoryDetail action with the category's id and name.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.search.result.SearchResultActivity_;

import java.util.HashMap;
import java.util.Map;

class SubCategoryClickListener implements ThirdCategoryHolder.OnCategoryClickListener {
    final SubCategoryFragment fragment;

    SubCategoryClickListener(SubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(Category category) {
        Analytics.onEvent(fragment.getActivity(), "13003");

        Map<String, String> statisticsParams = new HashMap<>();
        statisticsParams.put("categoryId", String.valueOf(category.id));
        statisticsParams.put("categoryName", category.name);
        // This event is named after the search result activity's simple class name rather than a
        // numeric code.
        Analytics.onEvent(fragment.getActivity(), SearchResultActivity_.class.getSimpleName());

        // Router arguments alternate key and value; for example, id 7 named "Toys" gives {"catId",
        // "7", "catName", "Toys"}.
        BTRouter.startAction(fragment.getActivity(), "categoryDetail",
                new String[]{"catId", String.valueOf(category.id), "catName", category.name});
    }
}
