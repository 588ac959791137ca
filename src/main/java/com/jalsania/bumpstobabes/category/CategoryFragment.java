/*
 * Top-level category screen with a SubCategoryFragment child found by id, implementing
 * CategoryView for CategoryPresenter. After the views are bound, afterViewInject sets up the list.
 * It then either asks the presenter to load categories or, when a non-empty list survived in saved
 * state, hands that list back to the presenter and shows it directly. onGetCategories fills the
 * adapter and selects again, through CategorySelectHandler, either the saved category or the first
 * one if none was saved.
 */
package com.jalsania.bumpstobabes.category;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.category.detail.SubCategoryFragment;
import com.jalsania.bumpstobabes.entity.Category;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment implements CategoryView {

    protected ArrayList<Category> mCategories;
    /**
     * Restored from saved state by the subclass and matched with equals against each new list.
     */
    protected Category mSelectedCategory;

    protected RecyclerView mRecyclerView;

    protected SubCategoryFragment mSubCategoryFragment;

    private CategoryAdapter mAdapter;

    CategoryPresenter mPresenter;
    private CategoryViewHolder.OnCategorySelectedListener mOnCateItemListener = new CategorySelectHandler(this);

    public static CategoryFragment newInstance() {
        return CategoryFragment_.builder().create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CategoryPresenter(this);
    }

    protected void afterViewInject() {
        initDetailFragment();
        initRecyclerView();

        // A null or empty list both mean nothing was restored, so a fresh load is requested.
        if (mCategories == null || mCategories.isEmpty()) {
            mPresenter.loadCategories();
        } else {
            mPresenter.setCategories(mCategories);
            onGetCategories(mCategories);
        }
    }

    private void initDetailFragment() {
        mSubCategoryFragment = (SubCategoryFragment) getChildFragmentManager().findFragmentById(R.id.fragmentCategory);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new CategoryAdapter();
        mAdapter.setItemListener(mOnCateItemListener);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     *
     * @param index pos.
     */
    @Override
    public void onUpdate(int index) {
        // index is a row in the list last passed to setCategories.
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void onGetCategories(ArrayList<Category> categories) {
        mAdapter.setCategories(categories);
        mAdapter.notifyDataSetChanged();
        if (mSelectedCategory != null) {
            // The first equal entry is selected again with false and redrawn; if none is equal,
            // nothing is selected.
            for (int i = 0; i < categories.size(); i++) {
                if (mSelectedCategory.equals(categories.get(i))) {
                    mOnCateItemListener.onCategorySelected(categories.get(i), false);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // get(0) needs at least one category; an empty list throws IndexOutOfBoundsException
            // here.
            mOnCateItemListener.onCategorySelected(categories.get(0), false);
        }

        // Stored last, so saved state holds the list that is now shown.
        mCategories = categories;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    /**
     * Looks the child up again while the field is still null, for example when called before
     * initDetailFragment.
     */
    final SubCategoryFragment getSubCategoryFragment() {
        if (mSubCategoryFragment == null) {
            mSubCategoryFragment = (SubCategoryFragment) getChildFragmentManager().findFragmentById(R.id.fragmentCategory);
        }
        return mSubCategoryFragment;
    }
}
