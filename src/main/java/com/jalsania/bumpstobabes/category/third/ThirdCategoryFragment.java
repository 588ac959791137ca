/*
 * Shows a category's page: operating-group floors as list headers, then a two-column grid of items
 * with a filter bar, pull-to-refresh, load-more paging and a fast-navigate button.
 * SearchResultPresenter handles items and reports back through the ThirdCategoryView methods, and
 * OperatingGroupLoader handles floors and is handed this fragment as its listener. The listener
 * classes in this package reach back into package-visible fields. Adapter keys are 2 for the
 * in-list filter bar, 5 for the no-result footer and 888 for the loading footer, plus a computed
 * key per floor. Paging state, items and floors are saved to the bundle and restored when all
 * three come back.
 */
package com.jalsania.bumpstobabes.category.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.filter.FilterUtils;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("unused")
@EFragment(R.layout.fragment_third_category)
public class ThirdCategoryFragment extends BaseFragment implements OperatingGroupListListener, ThirdCategoryView {

    public final static int GRID_SPAN_COUNT = 2;

    private final static String KEY_RESTORE_FLOORS = "floors";
    private final static String KEY_RESTORE_CAN_LOAD_MORE = "loadMore";
    private final static String KEY_RESTORE_ITEMS = "items";
    private final static String KEY_RESTORE_COMMON_PAGER = "commonPager";

    private static final int SHOW_FAST_NAVIGATION_BUTTON_PAGE_THRESHOLD = 2;

    /**
     * Filled from the fragment arguments. -1 is the value the activity passes for a missing or
     * unparsable id, and showCategory tests for it.
     */
    @FragmentArg
    protected long categoryId;
    @FragmentArg
    protected String titleName;

    @ViewById(R.id.recyclerViewSearchResult)
    protected RecyclerView mRecyclerView;
    @ViewById(R.id.filterView)
    protected FilterView mFilterView;
    @ViewById(R.id.relativeLayoutTitle)
    protected RelativeLayout mRelativeLayoutNormalTitle;
    @ViewById(R.id.textViewTitle)
    protected TextView mTextViewNormalTitle;
    @ViewById(R.id.mPullToRefreshView)
    protected PullToRefreshView mPullToRefreshView;
    @ViewById(R.id.fastNavigateButton)
    protected FastNavigateButton mFastNavigateButton;

    /**
     * Holds the filter only across save and restore: onSaveInstanceState copies the presenter's
     * filter here, and onCreate hands a restored one back to the presenter.
     */
    protected
    @InstanceState
    FilterEntity mFilterEntity;

    /**
     * Adapter position of the in-list filter header, set whenever that header is added.
     * RecyclerScrollListener compares the first visible row against it.
     */
    int mFilterPosition;
    private FilterView mFilterViewInList;

    ItemListAdapter mAdapter;
    private FooterLoadingView mFooterLoadingView;

    private View mFooterViewNoResult;
    private TextView mTextViewNoResult;

    /**
     * Floor holders currently installed as headers, kept so each can be told onRecycled before the
     * headers are rebuilt or the view is destroyed.
     */
    private List<FloorHolder> mHomeViewHolders = new ArrayList<>();

    private FilterView.OnFilterItemClickedListener mOnFilterItemClickedListener = new FilterClickListener(this);

    /**
     * Its load-enabled flag is saved in onSaveInstanceState and put back in onCreate.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new ScrollBottomRefreshListener(this, 5);

    /**
     * Starts true. RecyclerScrollListener reads it before showing the pinned filter bar.
     */
    boolean mCanFilterViewShow = true;

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerScrollListener(this);

    private FastNavigateButton.OnFastNavigateClickListener mOnFastNavigateClickListener = new FastNavigateClickListener(this);
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new PullRefreshListener(this);
    private PullToRefreshView.RefreshUiHandler mRefreshUIHandler = new FilterViewToggleListener(this);

    // 恢复保存的状态
    private CommonPager mRestoredCommonPager;
    private ArrayList<Item> mRestoredItems;
    private ArrayList<Operating> mRestoreOperatingList;

    SearchResultPresenter mPresenter;
    OperatingGroupLoader mOperatingPresenter;

    public static ThirdCategoryFragment newInstance(long categoryId, String categoryName) {
        return ThirdCategoryFragment_.builder().categoryId(categoryId).titleName(categoryName).build();
    }

    /**
     * True only for the -1 id, which is what ThirdCategoryActivity passes when the id extra is
     * missing or not a number.
     */
    final boolean showCategory() {
        return categoryId == -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are built before any view exists, so they are ready when afterViewInject
        // starts loading.
        mPresenter = new SearchResultPresenter(this);
        mOperatingPresenter = new OperatingGroupLoader(this);
        if (savedInstanceState != null) {
            mRestoreOperatingList = savedInstanceState.getParcelableArrayList(KEY_RESTORE_FLOORS);
            boolean canLoadMore = savedInstanceState.getBoolean(KEY_RESTORE_CAN_LOAD_MORE);
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
            mRestoredCommonPager = savedInstanceState.getParcelable(KEY_RESTORE_COMMON_PAGER);
            mRestoredItems = savedInstanceState.getParcelableArrayList(KEY_RESTORE_ITEMS);
            // restore the filter entity
            if (mFilterEntity != null) {
                mPresenter.setFilterEntity(mFilterEntity);
            }
        }
    }

    @AfterViews
    protected void afterViewInject() {
        selectTitle();
        mAdapter = new ItemListAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), GRID_SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new ThirdCategorySpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(new SpacingItemDecoration.ItemInfoSpacingRule(mAdapter), getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding)));
        // A second filter bar is created to sit inside the list as header key 2, while mFilterView
        // is the pinned one. Both share one click listener, so either drives the same presenter.
        mFilterViewInList = FilterView.create(getActivity());
        mFilterViewInList.setOnFilterItemClickedListener(mOnFilterItemClickedListener);
        mFilterView.setOnFilterItemClickedListener(mOnFilterItemClickedListener);
        mFastNavigateButton.setOnFastNavigateClickListener(mOnFastNavigateClickListener);
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        mPullToRefreshView.setUIHandler(mRefreshUIHandler);
        mFooterViewNoResult = LayoutInflater.from(getActivity()).inflate(R.layout.view_exception_no_search_result, mRecyclerView, false);
        // The no-result footer is sized to the full screen height in pixels rather than wrapping
        // its content.
        mFooterViewNoResult.getLayoutParams().height = BumpsApplication.getScreenHeightPixels();
        mTextViewNoResult = (TextView) mFooterViewNoResult.findViewById(R.id.mTextViewNoResultTipLong);
        getDate();
    }

    private void getDate() {
        // Restores only when pager, items and floors were all saved. If any one is missing, both
        // items and floors are loaded afresh for categoryId.
        if (mRestoredCommonPager != null && mRestoreOperatingList != null && mRestoredItems != null) {
            mPresenter.restoreState(mRestoredCommonPager, mRestoredItems);
            mOperatingPresenter.dispatchOperatingGroups(mRestoreOperatingList, categoryId);
        } else {
            mPresenter.loadByCategory(categoryId);
            mOperatingPresenter.loadOperatings(categoryId);
        }
    }

    private void selectTitle() {
        mRelativeLayoutNormalTitle.setVisibility(View.VISIBLE);
        mTextViewNormalTitle.setText(titleName);
    }


    @Click({R.id.imageViewBack, R.id.imageViewSearchResultBack})
    protected void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void showFilterView() {
        // The check keeps repeated data callbacks from inserting the bar twice. The returned
        // position is kept for the scroll listener.
        if (!mAdapter.isHeaderOrFooterView(mFilterViewInList)) {
            mFilterPosition = mAdapter.addHeader(2, mFilterViewInList);
            mAdapter.notifyItemInserted(mFilterPosition);
        }
    }

    @Override
    public void hideFilterView() {
        if (mAdapter.isHeaderOrFooterView(mFilterViewInList)) {
            // Removing by key 2 returns the position the header had, which the removal notice
            // needs.
            int position = mAdapter.removeHeader(2);
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * 拿到网络数据
     */
    @Override
    public void onGetData(List<? extends Item> items) {
        // Signals a full change even when the list was empty and nothing was replaced.
        prepareGetData(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 拿到的数据处理
     */
    private void prepareGetData(List<? extends Item> items) {
        // Null or empty input changes nothing here. The no-result view belongs to showNoData, and
        // the loading indicators are not reset on this path.
        if (items != null && items.size() > 0) {
            hideNoResultView();
            showFilterView();
            mFooterLoadingView.setVisibility(View.VISIBLE);
            // items is the whole list, earlier pages included, because the adapter content is
            // replaced with it.
            mAdapter.replaceItems(items);
            notifyViewLoadingFinish();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreData(List<? extends Item> items, int start) {
        prepareGetData(items);
        // Example: with 4 headers, start 20 and 30 items, positions 24 to 33 are reported as 10
        // inserted rows.
        mAdapter.notifyItemRangeInserted(mAdapter.getHeaderCount() + start, items.size() - start);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        // Only stops the refresh and load-more indicators. Items already shown stay as they are.
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        // Empties the grid before the no-result footer is added, so only headers and that footer
        // remain.
        mAdapter.replaceItems(new ArrayList<Item>());
        mAdapter.notifyDataSetChanged();
        showNoResultView();
        if (mPresenter.isFooterLoading()) {
            mTextViewNoResult.setText(R.string.no_search_result_tip_long);
        } else {
            mTextViewNoResult.setText(R.string.no_search_result_tip_long);
        }
        notifyViewLoadingFinish();

    }

    private void showNoResultView() {
        // Key 5 keeps the no-result footer from being added twice. The loading footer is switched
        // to its no-more state first.
        if (!mAdapter.isHeaderOrFooterView(mFooterViewNoResult)) {
            mFooterLoadingView.showNoMore();
            int position = mAdapter.addFooter(5, mFooterViewNoResult);
            mAdapter.notifyItemInserted(position);
        }
    }

    private void hideNoResultView() {
        if (mAdapter.isHeaderOrFooterView(mFooterViewNoResult)) {
            int position = mAdapter.removeFooter(5);
            mAdapter.notifyItemRemoved(position);
        }
    }

    private void notifyViewLoadingFinish() {
        // mPullToRefreshView is nulled by the subclass in onDestroyView, so calls after the view
        // is gone return here.
        if (mPullToRefreshView == null) {
            return;
        }
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the code FilterClickListener passes to SiftActivity.openForResult. Other codes and
        // non-OK results change nothing.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                onFilterFragmentCommitted((FilterEntity) data.getParcelableExtra("KEY_FILTER_ENTITY"));
                return;
            }
        }
    }

    private void onFilterFragmentCommitted(FilterEntity filterEntity) {
        // Reloads only when there was no filter or the returned one differs by equals. Both filter
        // bars then mark whether any filter is active.
        if (mPresenter.getFilterEntity() == null || !mPresenter.getFilterEntity().equals(filterEntity)) {
            mPresenter.setFilterEntity(filterEntity);
            mPresenter.reloadAll();
            mFilterView.setFilterSelected(FilterUtils.hasActiveFilter(filterEntity));
            mFilterViewInList.setFilterSelected(FilterUtils.hasActiveFilter(filterEntity));

        }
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
    @UiThread
    public void showFooterLoading() {
        // @UiThread makes the subclass run this on the main thread. Key 888 keeps the loading
        // footer from being added twice.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int loadingPosition = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(loadingPosition);
        }
    }

    @Override
    @UiThread
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int loadingPosition = mAdapter.removeFooter(888);
            // The animation is stopped after the footer leaves the adapter and before the removal
            // is announced.
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(loadingPosition);
        }
    }

    @Override
    public void setTitle(String title) {
        // Fills the title only while it is still empty, so a name passed at launch wins over a
        // title from the presenter. Nothing happens once the fragment is detached.
        if (isAdded() && TextUtils.isEmpty(mTextViewNormalTitle.getText())) {
            mTextViewNormalTitle.setText(title);
        }
    }

    @Override
    public void onGetOperatingGroupList(List<OperatingGroup> operatingGroups) {
        if (isAdded()) {
            mRecyclerView.setAdapter(null);
            mAdapter.clearHeaders();
            for (FloorHolder viewHolder : mHomeViewHolders) {
                viewHolder.onRecycled();
            }
            mHomeViewHolders.clear();
            for (int i = 0; i < operatingGroups.size(); i++) {
                int type = operatingGroups.get(i).getType();
                FloorHolder viewHolder = FloorHolderFactory.createFloorHolder(mRecyclerView, type);
                mHomeViewHolders.add(viewHolder);
                // Only the first floor gets the extra top padding, and its other paddings are
                // kept.
                if (i == 0) {
                    View itemView = viewHolder.itemView;
                    itemView.setPadding(itemView.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.third_category_operating_padding_top), itemView.getPaddingRight(), itemView.getPaddingBottom());
                }
                viewHolder.bindData(operatingGroups.get(i));
                // header key built from the floor type and its index
                mAdapter.addHeader(type ^ i << 16 ^ 0x40000000, viewHolder);
            }
            if (mAdapter.getContentCount() > 0) {
                // When items arrived before the floors, the filter bar is put back after the new
                // floors; otherwise showFilterView adds it when data comes.
                mFilterPosition = mAdapter.addHeader(2, mFilterViewInList);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // The subclass calls this before nulling its view fields, so mRecyclerView is still set
        // here.
        super.onDestroyView();
        mAdapter.clearHeaders();
        mRecyclerView.setAdapter(null);
        for (FloorHolder viewHolder : mHomeViewHolders) {
            viewHolder.onRecycled();
        }
        mHomeViewHolders.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mFilterEntity is assigned after the bundle keys above are written. The subclass puts it
        // into the bundle only after this whole method returns, so the current filter is saved.
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RESTORE_CAN_LOAD_MORE, mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelableArrayList(KEY_RESTORE_FLOORS, mOperatingPresenter.getOperatings());
        outState.putParcelable(KEY_RESTORE_COMMON_PAGER, mPresenter.getPaginator());
        outState.putParcelableArrayList(KEY_RESTORE_ITEMS, mPresenter.getItems());
        mFilterEntity = mPresenter.getFilterEntity();
    }

}
