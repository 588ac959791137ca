/*
 * Loads a category's subcategories through a cached GET, flattens the returned tree starting at
 * level 2, keeps the flattened list, and passes it to SubCategoryView. getSpanSize later reads
 * that same list to decide which grid positions span the full row. The list must therefore match
 * the adapter's contents position for position.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.content.Context;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.entity.net.CategoriesBean;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;

public class CategoryPresenter {
    /**
     * Package-private so CategoriesCallback can show the error state and hide loading directly.
     */
    SubCategoryView view;

    private ArrayList<Category> categories = new ArrayList<>();

    public CategoryPresenter(SubCategoryView view, Context context) {
        this.view = view;
    }

    public void loadCategories(long categoryId) {
        view.showLoading();
        NetResultHandler<CategoriesBean> callback = new CategoriesCallback(this);
        // Each category id gets its own cache entry; for example, id 42 uses the key
        // "subCategory42".
        callback.setCache(DiskCache.getDiskCache(), String.format("subCategory%d", categoryId));
        RequestClient.get(RestFullUtil.convertUrl("/a/category/{categoryId}.json", categoryId), callback);
    }

    void showCategories(CategoriesBean categoriesBean, boolean showLoading) {
        if (categoriesBean != null && categoriesBean.categories != null) {
            ArrayList<Category> categories = CategoryLevelUtil.flattenCategories(2, categoriesBean.categories);
            // Clearing and refilling keeps the same list object, so any holder of this list (such
            // as the view, or whoever passed it through setCategories) sees the new contents.
            this.categories.clear();
            this.categories.addAll(categories);
            view.onGetCategories(this.categories);
        } else {
            // A null bean or list shows an empty list but leaves the stored categories untouched.
            view.onGetCategories(new ArrayList<Category>());
        }
        // True hides the loading indicator; false leaves it as it is, for a network result that
        // arrives after a cache hit.
        if (showLoading) {
            view.hideLoading();
        }
    }

    public void setCategories(ArrayList<Category> categories) {
        // Stores the reference rather than copying it, so later showCategories calls clear and
        // refill the caller's list.
        this.categories = categories;
    }

    private boolean isRootCategory(Category category) {
        return CategoryTypeUtil.getCategoryType(category) == 0;
    }

    public int getSpanSize(int childPosition, HeaderFooterAdapter adapter) {
        // Positions up to and including the header count always span 3. For example, with one
        // header, positions 0 and 1 return 3 here, and from position 2 onward the category at
        // position minus 1 decides.
        if (childPosition <= adapter.getHeaderCount()) {
            return 3;
        }
        // Categories of type 0 take the full row with 3 spans, and every other category takes 1,
        // which puts three third-level cells in a row.
        if (isRootCategory(categories.get(childPosition - adapter.getHeaderCount()))) {
            return 3;
        }
        return 1;
    }
}
