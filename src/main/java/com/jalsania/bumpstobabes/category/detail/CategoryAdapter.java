/*
 * Feeds the category detail grid. setCategories wraps each Category in a CategoryWrapper, and
 * bindOperatings later attaches promo Operating entries to the matching wrappers. The RecyclerView
 * callbacks then choose a holder type per category and bind its wrapper. Neither data method calls
 * a notify method, so the caller must refresh the adapter after changing data.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.entity.CategoryWrapper;
import com.jalsania.bumpstobabes.entity.Operating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends HeaderFooterAdapter {
    private List<CategoryWrapper> wrappers = new ArrayList<>();

    /**
     * Replaces every wrapper, which drops any operatings bound earlier, so bindOperatings must run
     * again after this.
     */
    public void setCategories(List<Category> categories) {
        wrappers.clear();
        for (Category category : categories) {
            CategoryWrapper wrapper = new CategoryWrapper();
            wrapper.category = category;
            wrappers.add(wrapper);
        }
    }

    private ThirdCategoryHolder.OnCategoryClickListener listener;

    public void setListener(ThirdCategoryHolder.OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void bindOperatings(ArrayList<Operating> operatingArrayList) {
        // Indexes operatings by aliasName; if two share an alias, the later one in the list wins.
        Map<String, Operating> map = new HashMap<>(operatingArrayList.size());
        for (Operating operating : operatingArrayList) {
            map.put(operating.aliasName, operating);
        }

        for (CategoryWrapper wrapper : wrappers) {
            // The key is built from the category id by SecondCategoryOperatingPresenter.aliasKey;
            // a wrapper with no matching alias gets null, which clears any earlier operating.
            wrapper.operating = map.get(SecondCategoryOperatingPresenter.aliasKey(wrapper.category.id));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only third-level holders get the click listener, so setListener must be called before
        // holders are created; holders that already exist keep the old listener.
        CategoryHolder holder = CategoryHolderFactory.createViewHolder(parent, viewType);
        if (holder instanceof ThirdCategoryHolder) {
            ((ThirdCategoryHolder) holder).setListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((CategoryHolder) viewHolder).bind(wrappers.get(position));
    }

    @Override
    public int getContentCount() {
        return wrappers.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        // The type comes from CategoryTypeUtil and is turned back into a holder by
        // CategoryHolderFactory, so the two must agree on the numbers.
        return CategoryTypeUtil.getCategoryType(wrappers.get(position).category);
    }
}
