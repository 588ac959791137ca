/*
 * Fetches pages of a coupon's items from the coupon search endpoint and feeds them to a
 * LoadMoreView. It keeps the pager, the filter and sort parameters, and the accumulated item list.
 * Each entry point (loadFirstPage, refresh, loadMore, resumeLoading) adjusts the pager and
 * parameters, then requestPageWithLoading shows an indicator and sendRequest issues a GET whose
 * CouponResultCallback carries the request's flags. The callback's onResponse merges the items,
 * updates the pager and dispatches to onGetData, onLoadMoreData or showNoData. The accumulated
 * list is the same object given to the view and saved by the activity.
 */
package com.jalsania.bumpstobabes.items.coupon;

import com.jalsania.bumpstobabes.base.FilterPanelView;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.result.SearchParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponPresenter {
    private LoadMoreView<Item> mView;

    private FilterPanelView    mFilterController;
    private String                 mSearchUrl         = null;
    private String                 mCouponId          = null;
    private CommonPager            mPager             = new CommonPager();
    private SearchParams           mFilterStore       = new SearchParams();
    /**
     * Holds the loadingMore flag of the last request. refresh reuses it, and the activity reads it
     * to pick an empty state.
     */
    private boolean                mLoadingMore       = false;
    /**
     * The accumulated item list. getItems hands out this live list, not a copy.
     */
    private ArrayList<Item> mRestoredItems = new ArrayList<>();

    public CouponPresenter(LoadMoreView<Item> view, FilterPanelView filterController,String couponId) {
        mView = view;
        mFilterController = filterController;
        mCouponId = couponId;
        // The {couponId} placeholder is filled by RestFullUtil.convertUrl in sendRequest, and
        // couponId is also sent as a parameter.
        mSearchUrl = "/a/user/coupon/search/{couponId}.json";
    }


    /**
     * 加载第一页数据
     */
    public void loadFirstPage() {
        // resetState also clears the filter store, so any earlier sort or filter is dropped before
        // the first request.
        resetState();
        bindFilter();
        requestPage(false);
    }

    private void resetState() {
        mRestoredItems.clear();
        mPager.reset();
        mFilterStore.clear();
        mLoadingMore = false;
    }

    public void refresh() {
        mRestoredItems.clear();
        resetPaging();
        // Passes showLoading as false because the pull-to-refresh spinner is already visible. The
        // last loadingMore value is reused, and the filter and sort are kept.
        requestPageWithLoading(mLoadingMore,false);
    }

    /**
     * Despite its name, this restarts from the first page with the current filter and sort. Its
     * true flag makes an empty result show the filter-empty state.
     */
    public void loadMore() {
        mRestoredItems.clear();
        resetPaging();
        bindFilter();
        requestPage(true);
    }

    public void resumeLoading() {
        // Only advances the offset from the pager, so the response is appended to what is already
        // held.
        mFilterStore.fillOffset(mPager);
        requestPage(mLoadingMore);
    }

    private void resetPaging() {
        mPager.reset();
        bindFilter();
    }


    private void bindFilter() {
        mFilterStore.fillRequestParams(mPager, true);
    }

    private void requestPage(final boolean loadingMore) {
        requestPageWithLoading(loadingMore, true);
    }

    private void requestPageWithLoading(final boolean loadingMore, boolean showLoading) {
        mLoadingMore = loadingMore;
        // Whether the pager is past the first page decides two things: the footer spinner or the
        // dialog, and the requireClear flag that makes onResponse keep the earlier items.
        boolean afterSearch = mPager.isNotFirstPage();
        if (showLoading) {
            if(afterSearch) {
                mView.showFooterLoading();
            } else {
                mView.showLoading();
            }
        }

        sendRequest(loadingMore, showLoading, afterSearch);
    }

    private void sendRequest(final boolean loadingMore, final boolean refreshLoading, final boolean requireClear) {
        Map<String, String> params = mFilterStore.getParams();
        // getParams may return null, so a new map is created to carry couponId.
        if(params == null) {
            params = new HashMap<>();
        }
        params.put("couponId",mCouponId);
        RequestClient.get(RestFullUtil.convertUrl(mSearchUrl,mCouponId), params, new CouponResultCallback(this,loadingMore,refreshLoading,requireClear));
    }


    void onRequestError(boolean refreshLoading) {
        mView.showError();
        // The pager's first-page state picks footer versus dialog, matching the choice made when
        // the request was sent.
        hideLoadingIndicator(refreshLoading, mPager.isNotFirstPage());
    }

    final void onResponse(SearchItemsBean bean, final boolean loadingMore, boolean refreshLoading, boolean requireClear) {
        updateFilter(bean);
        List<Item> incrementalItems = extractItems(bean);

        // On a first-page response the old items are dropped, so a reload replaces the list; later
        // pages keep them and append.
        if(!requireClear) {
            mRestoredItems.clear();
        }
        mRestoredItems.addAll(incrementalItems);

        mPager.update(bean.itemsWrapper);
        if(bean.itemsWrapper != null) {
            // With no wrapper the total becomes 0. The scroll listener shows this total through
            // getPageCount.
            mPager.setTotalCount(bean.itemsWrapper.totalCount);
        } else {
            mPager.setTotalCount(0);
        }

        // startIndex is the list size before the append. For example, 20 kept plus 10 new gives 30
        // and startIndex 20; a first page of 10 gives startIndex 0.
        dispatchItems(incrementalItems, loadingMore, mRestoredItems.size() - incrementalItems.size());
        mView.setCanLoadMore(mPager.hasMore(bean.itemsWrapper));
        hideLoadingIndicator(refreshLoading, requireClear);
    }

    final void hideLoadingIndicator(boolean refreshLoading, boolean requireClear) {
        // Nothing is hidden when no indicator was shown. Otherwise requireClear picks the footer
        // spinner and its absence picks the dialog.
        if(refreshLoading) {
            if (requireClear) {
                mView.cancelFooterLoading();
            } else {
                mView.hideLoading();
            }
        }
    }

    private void updateFilter(SearchItemsBean bean) {
        // The filter entity is built once, from the first response's brands, second-level
        // categories and label types. Later responses leave it alone until resetState clears it.
        if (mFilterStore.getFilterEntity() == null) {
            FilterEntity filterEntity = new FilterEntity();
            filterEntity.brands = bean.brands;
            filterEntity.categories = bean.get2ndCategories();
            filterEntity.labelTypes = bean.labelTypes;
            mFilterStore.setFilterEntity(filterEntity);
        }
    }

    private List<Item> extractItems(SearchItemsBean bean) {
        // A missing wrapper or item list counts as an empty page. If nothing was accumulated, that
        // leads to showNoData.
        if (bean.itemsWrapper == null || bean.itemsWrapper.datas == null) {
            return new ArrayList<>();
        }

        return bean.itemsWrapper.datas;
    }

    private void dispatchItems(List<Item> incrementalItems, boolean loadingMore, int startIndex) {
        // An empty page while items are already held changes nothing on the view.
        if(incrementalItems.size() > 0) {
            if(startIndex == 0) {
                mView.onGetData(mRestoredItems);
            } else {
                mView.onLoadMoreData(mRestoredItems, startIndex);
            }
        } else if(mRestoredItems.size() == 0) {
            // After a filter or sort reload the bar stays visible so the choice can be changed;
            // otherwise it is hidden.
            if(loadingMore) {
                mFilterController.showFilterView();
            } else {
                mFilterController.hideFilterView();
            }
            mView.showNoData();
        }
    }

    /**
     * 设置排序方式
     *
     * @param selectedOption
     */
    public void setSortOption(int selectedOption) {
        mFilterStore.setSortType(selectedOption);
    }

    /**
     * 获取Filter参数
     */
    public FilterEntity getFilterEntity() {
        return mFilterStore.getFilterEntity();
    }

    /**
     * 设置Filter参数
     */
    public void setFilterEntity(FilterEntity filterEntity) {
        mFilterStore.setFilterEntity(filterEntity);
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public int spanSizeAt(int position, HeaderFooterAdapter mAdapter) {
        // Positions from headerCount up to headerCount plus contentCount are content and take one
        // span. Headers and footers return 2, which fills both grid columns.
        if(mAdapter.getHeaderCount() <= position && position < mAdapter.getContentCount() + mAdapter.getHeaderCount()){
            return 1;
        }
        else {
            return 2;
        }
    }

    public ArrayList<Item> getItems() {
        return mRestoredItems;
    }

    public CommonPager getPager() {
        return mPager;
    }

    /**
     * Shows the saved items without a network request and replaces the pager with the restored
     * one. The saved items are appended to whatever the list already holds.
     */
    public void restoreState(CommonPager pager, ArrayList<Item> items) {
        mPager = pager;
        mRestoredItems.addAll(items);
        mView.onGetData(mRestoredItems);
    }

    public int getPageCount() {
        // Returns the pager's total count, which onResponse sets from itemsWrapper.totalCount.
        return mPager.getTotalCount();
    }
}
