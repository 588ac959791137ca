/*
 * Callbacks through which a presenter delivers sub-categories, errors and loading state;
 * SubCategoryFragment implements it.
 */
package com.jalsania.bumpstobabes.category.detail;

import com.jalsania.bumpstobabes.entity.Category;

import java.util.ArrayList;

public interface SubCategoryView {
    /**
     * 回调获取的分类信息
     */
    void onGetCategories(ArrayList<Category> categories);

    /**
     * 错误提示
     */
    void showError();

    void showLoading();

    void hideLoading();
}
