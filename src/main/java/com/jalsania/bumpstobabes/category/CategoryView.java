/*
 * Callbacks through which CategoryPresenter and CategoriesRequest drive the first-level category
 * list.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.entity.Category;

import java.util.ArrayList;

public interface CategoryView {

	/**
	 * 回调获取的分类信息
	 */
	void onGetCategories(ArrayList<Category> categories);

	/**
	 * 游标移动
	 */
	void onUpdate(int position);

	/**
	 * 错误提示
	 */
	void showError();

	/**
	 * Shown at the start of loadCategories.
	 */
	void showLoading();

	void hideLoading();
}
