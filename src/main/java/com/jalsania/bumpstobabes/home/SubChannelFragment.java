/*
 * Fragment that shows one sub-channel: a two-column grid of floor headers, a "for you" header, a
 * filter header and item cards, with pull-to-refresh, bottom paging and a fast-navigate button.
 * SubChannelPresenter loads the data and answers through the SubChannelView methods here
 * (setOperatingList, onGetData, showError, showNoData and the footer loading calls), while
 * listener objects created with the fragment route user input back to it. Data loads once, on
 * first selection through onSelected, either from state restored in onCreate or by a fresh query.
 * Pager, floors, items and load-more state are saved in onSaveInstanceState and handed back to the
 * presenter on recreation.
 */
package com.jalsania.bumpstobabes.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.FilterUtils;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.adapter.ItemTrackingAdapter;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.home.view.HomeSiftFilterView_;
import com.jalsania.bumpstobabes.home.view.KnowledgeSiftFilterView;
import com.jalsania.bumpstobabes.home.view.KnowledgeSiftFilterView_;
import com.jalsania.bumpstobabes.home.view.SiftFilterView;
import com.jalsania.bumpstobabes.home.wrap.HomeScrollView;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.LoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;

/**
 * 子频道
 */
public class SubChannelFragment extends BaseFragment implements Selectable, SubChannelView {

    public static final String TAG = "SubChannelFragment";

    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of onCreate; renaming one
     * stops state saved under the old key from being read back.
     */
    private static final String KEY_RESTORE_CAN_LOAD_MORE = "loadMore";
    private static final String KEY_RESTORE_COMMON_PAGER = "commonPager";
    private static final String KEY_RESTORE_FLOORS = "floors";
    private static final String KEY_RESTORE_ITEMS = "items";

    /**
     * Values of subChannelType; they choose which filter view initFilterView builds.
     */
    public static final int SUBCHANNEL_TYPE_HOME = 1;
    public static final int SUBCHANNEL_TYPE_KNOWLEDGE = 2;

    /**
     * Column count for the grid; SubChannelSpanSizeLookup sets how many columns each position
     * takes.
     */
    public static final int GRID_SPAN_COUNT = 2;


    /**
     * Filled from fragment arguments; passed to the presenter, the adapter and each floor holder,
     * and used to derive the request code checked in onActivityResult.
     */
    protected int blockId;

    protected int[] labelIds;

    protected String moduleCode;

    protected int subChannelType;


    protected RecyclerView mRecyclerView;

    protected PullToRefreshView mPullToRefreshView;

    SubChannelPresenter mPresenter;

    protected View mViewNetError;

    //
    //  分类筛选
    //
    SiftFilterView mFilterViewInList;

    ItemTrackingAdapter mAdapter;

    protected int mKnowledgeCurrentFilterCategoryPosition = 0; // !!!! 百科的筛选分类信息

    protected int mKnowledgeCurrentFilterSortTypePosition = 0; // !!!! 百科的排序类型信息

    // !!!! 首页的排序类型信息
    protected int mHomeCurrentFilterSortTypePosition = 0;

    /**
     * Last chosen filter, kept across recreation: onSaveInstanceState copies it from the presenter
     * and onCreate hands it back.
     */
    protected FilterEntity mFilterEntity;

    private FooterLoadingView mFooterLoadingView;


    protected View mFooterViewNoResult;


    HomeScrollView mWrapHomeFragmentCallback;

    /**
     * Floor holders built in setOperatingList, kept so pause, resume and recycle calls reach them.
     */
    private List<FloorHolder> mHomeViewHolders = new ArrayList<>();

    /**
     * Makes getData request or restore data at most once per fragment instance.
     */
    private boolean mHasRequestData = false;

    protected FastNavigateButton mFastNavigateButton;

    protected LoadingView mLoadingView;

    /*
      私有属性
    */
    // 监听滚动到底部刷新
    private EndlessScrollListener mOnScrollBottomRefreshListener = new SubChannelLoadMoreListener(this, 5);

    /**
     * Removed and added as content comes and goes: showNoData removes it and onGetData puts it
     * back.
     */
    private SpacingItemDecoration mItemSpaceDecoration;
    /*
    子频道小窗筛选监听
     */
    private SubChannelSiftFilterListener mOnSubChannelSiftFilterListener = new SubChannelFilterListener(this);

    private RecyclerView.OnScrollListener mOnScrollListener = new SubChannelScrollListener(this);

    private FastNavigateButton.OnFastNavigateClickListener mOnFastNavigateClickListener
            = new SubChannelFastNavigateListener(this);

    private View viewForYou;

    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new SubChannelRefreshListener(this);


    private View.OnTouchListener mListOnTouchListener = new SubChannelTouchListener(this);

    public SubChannelFragment() {
    }


    /**
     * Builds the fragment through SubChannelFragment_, so the three values travel as arguments and
     * are copied into the fields before this class's onCreate runs.
     */
    public static SubChannelFragment newInstance(int blockId, String moduleCode, int subChannelType) {
        return SubChannelFragment_.builder().withBlockId(blockId)
                .withModuleCode(moduleCode)
                .withSubChannelType(subChannelType).create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scroll reports go to the parent only if it implements HomeScrollView; otherwise the
        // field stays null.
        if (getParentFragment() instanceof HomeScrollView) {
            mWrapHomeFragmentCallback = (HomeScrollView) getParentFragment();
        }

        // The presenter is created before the restore branch because every restored value is
        // handed to it.
        mPresenter = new SubChannelPresenter(this, blockId);

        if (savedInstanceState != null) {

            // 需要恢复的数据信息
            // 1. 是否还能加载数据？
            boolean canLoadMore = savedInstanceState.getBoolean(KEY_RESTORE_CAN_LOAD_MORE);
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);

            // 2. 加载的数据信息
            CommonPager commmonPager = (CommonPager) savedInstanceState.getParcelable(KEY_RESTORE_COMMON_PAGER);
            mPresenter.setPager(commmonPager);

            // 3. 楼层信息
            ArrayList<TypedParcelable> floors = savedInstanceState.getParcelableArrayList(KEY_RESTORE_FLOORS);
            mPresenter.setOperatingGroups(floors);

            // 4. 广告商品列表信息
            ArrayList<Item> items = savedInstanceState.getParcelableArrayList(KEY_RESTORE_ITEMS);
            mPresenter.setItems(items);
            // mFilterEntity is already restored at this point, since SubChannelFragment_ reads it
            // from the bundle before calling this onCreate.
            if (mFilterEntity != null) {
                mPresenter.setFilterEntity(mFilterEntity);
            }
        }
    }

    /**
     * Wires the list once its views are bound: grid layout, adapter, scroll and touch listeners,
     * item spacing, the extra header and footer views and the filter view, then shows the loading
     * spinner until data arrives. The footer loading view is only inflated here; showFooterLoading
     * adds it to the adapter later.
     */
    protected void afterViewInject() {
        mAdapter = new ItemTrackingAdapter();
        mAdapter.setChannelId(blockId);
        mAdapter.setTrackingTag(moduleCode);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), GRID_SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new SubChannelSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setOnTouchListener(mListOnTouchListener);
        mItemSpaceDecoration = new SpacingItemDecoration(new SpacingItemDecoration.ItemInfoSpacingRule(mAdapter),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));
        mRecyclerView.addItemDecoration(mItemSpaceDecoration);

        // Inflated without a parent; it is attached later as header key 1 once there is content.
        viewForYou = LayoutInflater.from(getActivity()).inflate(R.layout.item_sub_channel_for_you, null);

        initFilterView();

        mFastNavigateButton.setOnFastNavigateClickListener(mOnFastNavigateClickListener);

        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);

        mFooterViewNoResult = LayoutInflater.from(getActivity()).inflate(R.layout.view_exception_no_search_result, null);
        // The no-result footer gets the full width and a fixed height of 1000 pixels.
        mFooterViewNoResult.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1000
                )
        );

        showMiddleLoadingView();
    }

    /**
     * Called when this sub-channel becomes the selected one; getData ignores every call after the
     * first.
     */
    @Override
    public void onSelected() {
        getData();

    }

    private void initFilterView() {

        // subChannelType must be one of the two declared types, since the lines after this if/else
        // call into mFilterViewInList.
        if (subChannelType == SUBCHANNEL_TYPE_KNOWLEDGE) {

            mFilterViewInList = KnowledgeSiftFilterView_.build(getActivity());

            ((KnowledgeSiftFilterView) mFilterViewInList).setCurrentCategoryPosition(mKnowledgeCurrentFilterCategoryPosition); // 取最新保存的数据

            mFilterViewInList.setCurrentSortTypePosition(mKnowledgeCurrentFilterSortTypePosition);

        } else if (subChannelType == SUBCHANNEL_TYPE_HOME) {

            mFilterViewInList = HomeSiftFilterView_.build(getActivity());

            mFilterViewInList.setCurrentSortTypePosition(mHomeCurrentFilterSortTypePosition);

        }

        mFilterViewInList.setSubChannelsSiftFilterListener(mOnSubChannelSiftFilterListener);

        // The filter view's selected state mirrors whether the saved filter entity has any active
        // filter.
        mFilterViewInList.setFilterSelected(FilterUtils.hasActiveFilter(mFilterEntity));

    }

    private void showMiddleLoadingView() {

        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.start();

    }


    /**
     * 有数据就恢复，没有就请求
     */
    protected void getData() {

        if (!mHasRequestData) { // 子频道页的数据只加载一次
            mHasRequestData = true;
            //  选中一屏，询问选中子频道是否有数据
            if (mPresenter.hasContent()) {
                restoreData();
            } else {
                query();
            }
        }

    }

    protected void restoreData() {

        // Restore and query only log once the fragment is detached, and mHasRequestData stays set,
        // so a later getData does not try again.
        if (!isDetached()) {
            mPresenter.showContent();
        } else {
            Log.d(TAG, "restore data fail, fragment is detached");
        }

    }

    private void query() {
        if (!isDetached()) {

            // Category ids and sort type are read from the filter view right before each load, so
            // the request follows the current filter choice.
            mPresenter.setFilterIds(mFilterViewInList.getCurrentFilterCategoryIds());
            mPresenter.setSortType(mFilterViewInList.getSortType());

            mPresenter.loadItems(true);
        } else {
            Log.d(TAG, "query data fail, fragment is detached");
        }
    }


    /*
      V implements
    */
    @Override
    public void setOperatingList(ArrayList<TypedParcelable> list) {
        // Returns without touching any view when the fragment is not added.
        if (!isAdded()) {
            return;
        }

        hidePageLoading();

        // The adapter is detached while headers are rebuilt and reattached at the end, so the list
        // only binds the finished set.
        mRecyclerView.setAdapter(null);

        mAdapter.setFloorId(list.size());
        mAdapter.clearHeaders();

        // Old holders are paused before they are dropped and replaced.
        for (FloorHolder holder : mHomeViewHolders) {
            holder.onPause();
        }
        mHomeViewHolders.clear();

        for (int i = 0; i < list.size(); i++) {
            int type = list.get(i).getType();
            // 标记楼层型
            int flag = 0x40000000;
            FloorHolder holder = FloorHolderFactory
                    .createFloorHolder(mRecyclerView, type);
            holder.setBlockId(blockId);
            mHomeViewHolders.add(holder);
            holder.bindData(list.get(i));
            // The header key packs index, type and a marker bit: index 2 with type 3 gives 0x20000
            // ^ 0x3 ^ 0x40000000 = 0x40020003. While type stays below 1 << 16 and the index below
            // 16384, the marker bit keeps these keys apart from keys 1 and 2 used below.
            mAdapter.addHeader(i << 16 ^ type ^ flag, holder);
        }

        // The "for you" and filter headers follow the floors only when getContentCount is above
        // zero.
        if (mAdapter.getContentCount() > 0) {

            mAdapter.addHeader(1, viewForYou);

            mAdapter.addHeader(2, mFilterViewInList);
        }

        mRecyclerView.setAdapter(mAdapter);

    }

    private void hidePageLoading() {
        if (null != mLoadingView) {
            mLoadingView.stop2();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetData(List<? extends Item> items) {
        if (!isAdded()) {
            return;
        }

        // With a non-empty list, the "for you" and filter headers are added if missing and the
        // no-result footer, key 5, is removed.
        if (isAdded() && null != items && items.size() > 0) {

            if (!mAdapter.isHeaderOrFooterView(viewForYou)) {

                mAdapter.addHeader(1, viewForYou);

            }

            if (!mAdapter.isHeaderOrFooterView(mFilterViewInList)) {

                mAdapter.addHeader(2, mFilterViewInList);
            }

            if (mAdapter.isHeaderOrFooterView(mFooterViewNoResult)) {
                int position = mAdapter.removeFooter(5);
                mAdapter.notifyItemRemoved(position);
            }
        }

        // Removing before adding keeps a single copy of the spacing decoration, whether or not
        // showNoData removed it earlier.
        mRecyclerView.removeItemDecoration(mItemSpaceDecoration);
        mRecyclerView.addItemDecoration(mItemSpaceDecoration);

        mPullToRefreshView.setVisibility(View.VISIBLE);

        // 移除loading页
        hidePageLoading();

        mViewNetError.setVisibility(View.GONE);

        // The items replace the adapter's previous list as a whole, followed by a full rebind.
        mAdapter.replaceItems(items);
        mAdapter.notifyDataSetChanged();
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        if (!isAdded()) {
            return;
        }
        hidePageLoading();
        // With nothing to show, the error view offers to try again.
        mViewNetError.setVisibility(mAdapter.getContentCount() == 0 ? View.VISIBLE : View.GONE);
        mPullToRefreshView.setVisibility(View.VISIBLE);

        notifyViewLoadingFinish();

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void showNoData() {
        if (!isAdded()) {
            return;
        }

        notifyViewLoadingFinish();

        // 移除分隔线
        mRecyclerView.removeItemDecoration(mItemSpaceDecoration);

        mAdapter.replaceItems(new ArrayList<Item>());
        mAdapter.notifyDataSetChanged();

        // The no-result footer only goes in when the filter header is shown and the footer is not
        // already there, so repeated empty results add it once; onGetData removes it again.
        if (mAdapter.isHeaderOrFooterView(mFilterViewInList)) {
            if (!mAdapter.isHeaderOrFooterView(mFooterViewNoResult)) {

                mFooterLoadingView.showNoMore();
                int position = mAdapter.addFooter(5, mFooterViewNoResult);
                mAdapter.notifyItemInserted(position);
            }
        }

    }

    /**
     * Both loading states must be reset after every outcome, or pull-to-refresh keeps spinning and
     * the bottom-paging listener keeps its loading flag set.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    /**
     * Retrying from the network error view reruns the full query with the current filter choice.
     */
    protected void onNetErrorClick() {
        query();
    }


    @Override
    public void showLoading() {
        // The loading dialog is requested through a static BaseActivity call, not through a view
        // of this fragment.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    @UiThread
    public void showFooterLoading() {
        //  add loading
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(6, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    @UiThread
    public void cancelFooterLoading() {
        //  remove loading
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = mAdapter.removeFooter(6);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 1. 是否还能加载数据
        outState.putBoolean(KEY_RESTORE_CAN_LOAD_MORE, mOnScrollBottomRefreshListener.isLoadEnabled());
        // 2. 加载的数据信息
        outState.putParcelable(KEY_RESTORE_COMMON_PAGER, mPresenter.getPager());
        // 3. 楼层信息
        outState.putParcelableArrayList(KEY_RESTORE_FLOORS, mPresenter.getOperatingGroups());
        // 4. 广告信息
        outState.putParcelableArrayList(KEY_RESTORE_ITEMS, mPresenter.getItems());

        // Copies the presenter's filter into the field after super returns; SubChannelFragment_
        // saves that field right after calling this method, so the order matters.
        mFilterEntity = mPresenter.getFilterEntity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Headers are cleared and the adapter detached here, before SubChannelFragment_ nulls the
        // view fields once this method returns.
        mAdapter.clearHeaders();

        mRecyclerView.setAdapter(null);

        // Each floor holder is told it is recycled when the view goes away.
        for (FloorHolder holder : mHomeViewHolders) {
            holder.onRecycled();
        }

        hidePageLoading();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mWrapHomeFragmentCallback = null;

    }

    @Override
    public void onStop() {
        super.onStop();
        // Floor holders follow the fragment's stop and resume.
        for (FloorHolder holder : mHomeViewHolders) {
            holder.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (FloorHolder holder : mHomeViewHolders) {
            holder.onResume();
        }
    }

    //  子频道专区返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is derived from the block, so blockId 7 expects 19; only an OK result
        // with that code is handled.
        if (requestCode == blockId + 12 && resultCode == Activity.RESULT_OK) {
            FilterEntity fTemp = data.getParcelableExtra("KEY_FILTER_ENTITY");
            mFilterViewInList.setFilterSelected(FilterUtils.hasActiveFilter(fTemp));

            // A null current filter counts as a change. refreshItems runs only when the returned
            // filter differs, but the filter view's selected state is updated in every case.
            if (null == mPresenter.getFilterEntity() || !mPresenter.getFilterEntity().equals(fTemp)) { //  如果参数有变化

                mPresenter.setFilterEntity(fTemp);
                mPresenter.refreshItems();
            }

        }
    }

}
