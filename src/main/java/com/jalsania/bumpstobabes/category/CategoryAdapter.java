/*
 * Plain adapter for the category list. Each row inflates item_category into a CategoryViewHolder
 * and is bound with the Category at its position. The selection listener is given to each holder
 * when it is created, so setItemListener must come before any row is created, as CategoryFragment
 * arranges. setCategories only swaps the list and leaves notifying to the caller.
 */
package com.jalsania.bumpstobabes.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private List<Category> categories = new ArrayList<Category>();
    private CategoryViewHolder.OnCategorySelectedListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCategory((CategoryViewHolder) viewHolder, position);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change getItemCount without
     * any notify call.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setItemListener(CategoryViewHolder.OnCategorySelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_category, parent, false);

        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(itemView);
        categoryViewHolder.setOnCategorySelectedListener(itemListener);
        return categoryViewHolder;
    }

    public void bindCategory(CategoryViewHolder viewHolder, int position) {
        viewHolder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
