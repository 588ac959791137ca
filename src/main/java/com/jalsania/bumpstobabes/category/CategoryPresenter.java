/*
 * Loads first-level categories through CategoriesRequest, from the "categories" disk cache and
 * then the network. It keeps them in one list it owns, pushes changes to CategoryView, and moves
 * the selected flag between categories.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.entity.net.CategoriesBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;

public class CategoryPresenter {

    /**
     * Mutated in place by handleCategories, so the view keeps receiving this same instance; after
     * setCategories, the caller's list is the one mutated.
     */
    private ArrayList<Category> categories = new ArrayList<Category>();

    CategoryView view;

    public CategoryPresenter(CategoryView view) {
        this.view = view;
    }

    /**
     * 获取一级分类
     */
    public void loadCategories() {
        view.showLoading();

        // 加载缓存
        NetResultHandler<CategoriesBean> categoriesHandler = new CategoriesRequest(this);
        categoriesHandler.setCache(DiskCache.getDiskCache(), "categories");

        // 加载网络
        RequestClient.get("/a/category/first.json", categoriesHandler);
    }

    public void setCategories(ArrayList<Category> categories){
        this.categories  = categories;
    }

    final void handleCategories(CategoriesBean data,boolean fromNetwork){
        // Updates only when the new list is non-null and differs element by element under
        // ArrayList.equals, so a network result equal to the cached one does not re-render.
        if(data != null && !categories.equals(data.categories) && data.categories != null){
            categories.clear();
            categories.addAll(data.categories);
            view.onGetCategories(categories);
        }

        if (fromNetwork) {
            view.hideLoading();
        }
    }

    /**
     * 选中分类
     *
     * @param category 分类
     */
    public void selectCategory(Category category) {
        // Clears every selected flag and remembers the last cleared index, or -1 if there is none.
        // The view is told that old index: moving from item 1 to item 3 calls onUpdate(1).
        int selectedIndex = -1;
        for (int i = 0; i < categories.size(); i++) {
            Category item = categories.get(i);

            if (item.selected) {
                item.selected = false;
                selectedIndex = i;
            }
        }
        category.selected = true;

        view.onUpdate(selectedIndex);
    }
}
