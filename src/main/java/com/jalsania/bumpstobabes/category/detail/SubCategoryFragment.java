/*
 * Shows the sub-categories of a selected category in a three-column grid, with operating floors as
 * adapter headers. setCategoryItemData starts both the category request and the operating request.
 * onGetCategories fills the adapter and then requests operatings for the level-2 entries, while
 * onGetOperatingGroupList rebuilds the header floors. Received lists are kept in fields so
 * afterViewInject can replay them once a view exists again.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.category.CategoryRefreshEvent;
import com.jalsania.bumpstobabes.entity.Category;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 二级分类
 */
public class SubCategoryFragment extends BaseFragment implements SecondCategoryOperatingView, SubCategoryView {
	protected RecyclerView mRecyclerView;

	/**
	 * Floor holders backing the current headers; they are recycled when headers are rebuilt and
	 * paused when the view is destroyed.
	 */
	private List<FloorHolder> mHomeViewHolders = new ArrayList<>();
	protected Category mCategory;
	protected ArrayList<Category> mCategories;
	protected ArrayList<OperatingGroup> mOperatingGroupArrayList;

	CategoryPresenter mPresenter;
	CategoryAdapter mAdapter;

	private SecondCategoryOperatingPresenter mSecondCategoryOperatingPresenter;
	private ThirdCategoryHolder.OnCategoryClickListener mItemDetailClickListener = new SubCategoryClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = new CategoryPresenter(this, getActivity());
		mSecondCategoryOperatingPresenter = new SecondCategoryOperatingPresenter(this);
		// Paired with unregister in onDestroy, so events arrive for the fragment's whole lifetime,
		// not only while a view exists.
		EventBus.getDefault().register(this);
	}

	protected void afterViewInject() {
		initRecyclerView();
		// After recreation, the saved categories go back to the presenter and adapter without a
		// category request, though onGetCategories still requests their operatings again.
		if (mCategories != null && mCategories.isEmpty() == false) { // recover
			mPresenter.setCategories(mCategories);
			onGetCategories(mCategories);
		}
		if (mOperatingGroupArrayList != null && mOperatingGroupArrayList.isEmpty() == false) {
			onGetOperatingGroupList(mOperatingGroupArrayList);
		}
	}

	private void initRecyclerView() {
		GridLayoutManager layoutManager;
		layoutManager = new GridLayoutManager(getActivity(), 3);
		layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new CategoryAdapter();
		mAdapter.setListener(mItemDetailClickListener);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * 仅在分类变化时请求数据
	 */
	public void setCategoryItemData(Category category) {
		// Compares references, so a different Category object with the same id still triggers both
		// requests.
		if (mCategory != category) {
			mCategory = category;
			mPresenter.loadCategories(category.id);
			mSecondCategoryOperatingPresenter.loadOperatings(category.id);
		}
	}

	@Override
	public void onGetCategories(ArrayList<Category> categories) {
		mCategories = categories;
		mAdapter.setCategories((List) categories);
		mAdapter.notifyDataSetChanged();
		// Every category update also triggers the operating request for its level-2 entries.
		mSecondCategoryOperatingPresenter.loadSecondCategoryOperatingList(categories);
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Holders are paused but kept; the next onGetOperatingGroupList recycles them before
		// building new ones.
		for (FloorHolder holder : mHomeViewHolders) {
			holder.onPause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onGetOperatingGroupList(ArrayList<OperatingGroup> result) {
		mOperatingGroupArrayList = result;
		// The result is stored before this check, so a result arriving without a view is shown
		// later by afterViewInject, if it is non-empty.
		if (mRecyclerView == null) {
			return;
		}
		//setNull
		mRecyclerView.setAdapter(null);
		mAdapter.clearHeaders();
		for (FloorHolder floorHolder : mHomeViewHolders) {
			floorHolder.onRecycled();
		}
		mHomeViewHolders.clear();
		for (int i = 0; i < mOperatingGroupArrayList.size(); i++) {
			int groupLayoutType = mOperatingGroupArrayList.get(i).getType();
			FloorHolder holder = FloorHolderFactory.createFloorHolder(mRecyclerView, groupLayoutType);
			mHomeViewHolders.add(holder);
			holder.bindData(mOperatingGroupArrayList.get(i));
			// header view type combines the floor type and its position
			int specialMask = 0x40000000;
			// The << operator binds tighter than ^, so this is 0x40000000 ^ (i << 16) ^ type. For
			// example, i 2 and type 3 give 0x40020003, and positions stay distinct while the type
			// fits in 16 bits.
			mAdapter.addHeader(specialMask ^ i << 16 ^ groupLayoutType, holder);
		}

		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onGetSecondCategoryOperatingList(ArrayList<Operating> result) {
		mAdapter.bindOperatings(result);
		mAdapter.notifyDataSetChanged();
	}

	public void onEvent(CategoryRefreshEvent event) {
		if (isAdded() && mCategory != null && mSecondCategoryOperatingPresenter != null) {
			// Reloads only after a category has been set and while the fragment is attached.
			mSecondCategoryOperatingPresenter.loadOperatings(mCategory.id);
		}
	}
}
