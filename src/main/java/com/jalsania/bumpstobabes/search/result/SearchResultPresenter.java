/*
 * Drives search results for a SearchResultView: it builds request parameters in a SearchParams
 * store, sends them to one of two endpoints, and merges responses into a shared item list and
 * CommonPager. search and loadSubChannel pick the endpoint in requestPath and reset state;
 * refresh, loadMore and restoreFilter reuse that path, so one of the first two must run before any
 * of them sends a request. Responses return through BrandResultCallback or ItemsResultCallback,
 * which call handleResult, updateBrand, handleFailure or finishLoading here.
 */
package com.jalsania.bumpstobabes.search.result;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.SearchBrand;
import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.history.SearchHistoryManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter {

    private SearchResultView view;

    /**
     * All items across pages; a first-page response replaces its contents and later pages append,
     * and the same list is handed to the view and returned by getItems.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private CommonPager pager = new CommonPager();
    private SearchHistoryManager historyStore;
    /**
     * Set only by search and loadSubChannel; null until one of them runs.
     */
    private String requestPath;

    /** Params for filter, sort and search parameters */
    private SearchParams filterStore = new SearchParams();

    private boolean loadingMore = false;
    private boolean enabled = false;

    public SearchResultPresenter(SearchResultView view, Context context) {
        this.view = view;
        this.historyStore = new SearchHistoryManager(context);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTotalCount() {
        return pager.getTotalCount();
    }

    // --- Search related methods ---

    public void search(String keyword, String recommendWords, String mLabels, String mRecommendLabelFilterIndex) {
        requestPath = "/a/search/v2.json";

        // Record search keyword
        if (!TextUtils.isEmpty(keyword)) {
            historyStore.add(keyword);
        }

        // The reset runs before the new keyword and filters are set, so items, paging and
        // parameters from an earlier search are dropped first.
        resetResults();
        filterStore.put("kw", keyword);
        filterStore.put("skuCode", recommendWords);
        filterStore.setLabelIds(mRecommendLabelFilterIndex);
        filterStore.setCategoryIds(ParamUtil.stringToList(mLabels));
        syncPager();
        fetchPage(false);
    }

    public void loadSubChannel(String id) {
        requestPath = "/a/search/sub_channel.json";
        resetResults();
        filterStore.setLabelIds(id);
        syncPager();
        fetchPage(false);
    }

    private void resetResults() {
        items.clear();
        pager.reset();
        filterStore.clear();
    }

    /**
     * Restarts on the current endpoint with no loading view and without keeping existing results.
     */
    public void refresh() {
        items.clear();
        resetPager();
        dispatchRequest(false, false);
    }

    public void loadMore() {
        items.clear();
        resetPager();
        syncPager();
        fetchPage(true);
    }

    public void restoreFilter() {
        filterStore.fillOffset(pager);
        fetchPage(false);
    }

    private void resetPager() {
        pager.reset();
        syncPager();
    }

    private void syncPager() {
        filterStore.fillParams(pager);
    }

    private void fetchPage(boolean keepExistingResults) {
        dispatchRequest(keepExistingResults, true);
    }

    /**
     * Picks the loading indicator from the pager: the footer spinner past the first page, the full
     * loading view otherwise, nothing when showLoadingView is false. The same loadingFooter value
     * goes into the callback, so finishLoading later hides the indicator that was shown.
     */
    private void dispatchRequest(boolean keepExistingResults, boolean showLoadingView) {
        loadingMore = keepExistingResults;

        boolean loadingFooter = pager.isNotFirstPage();
        if (showLoadingView) {
            if (loadingFooter) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        // Only these two paths send a request; any other requestPath, including null, sends
        // nothing.
        if ("/a/search/v2.json".equals(requestPath)) {
            requestSearch(keepExistingResults, showLoadingView, loadingFooter);
        } else if ("/a/search/sub_channel.json".equals(requestPath)) {
            requestSubChannel(keepExistingResults, showLoadingView, loadingFooter);
        }
    }

    private void requestSearch(boolean keepExistingResults, boolean showLoadingView, boolean loadingFooter) {
        RequestClient.get("/a/search/v2.json", filterStore.getParams(),
                new BrandResultCallback(this, keepExistingResults, showLoadingView, loadingFooter));
    }

    private void requestSubChannel(boolean keepExistingResults, boolean showLoadingView, boolean loadingFooter) {
        RequestClient.get("/a/search/sub_channel.json", filterStore.getParams(),
                new ItemsResultCallback(this, keepExistingResults, showLoadingView, loadingFooter));
    }

    /**
     * Shows the error view, then hides the loading indicator, re-reading isNotFirstPage from the
     * pager at failure time instead of the value captured at dispatch.
     */
    final void handleFailure(boolean showLoadingView) {
        view.showError();
        finishLoading(showLoadingView, pager.isNotFirstPage());
    }

    /* package */ void handleResult(SearchItemsBean resultBean,
                                    boolean keepExistingResults,
                                    boolean showLoadingView,
                                    boolean loadingFooter) {
        updateFilter(resultBean);

        List<Item> newItems = extractItems(resultBean);
        // A first-page response replaces the list; a footer load appends to it.
        if (!loadingFooter) {
            items.clear();
        }

        items.addAll(newItems);
        // Update paging indicator.
        pager.update(resultBean.itemsWrapper);
        // Example: with 20 items held, a footer load of 10 leaves 30 items and an existing count
        // of 30 - 10 = 20, so the view gets onLoadMoreData(items, 20).
        showItems(newItems, keepExistingResults, items.size() - newItems.size());
        view.setCanLoadMore(pager.hasMore(resultBean.itemsWrapper));

        finishLoading(showLoadingView, loadingFooter);
    }

    final void finishLoading(boolean showLoadingView, boolean loadingFooter) {
        if (showLoadingView) {
            if (loadingFooter) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    /*package*/ void updateBrand(SearchBrand brandInfo) {
        if (brandInfo != null) {
            view.showBrandView(brandInfo);
        } else {
            view.hideBrandView();
        }
    }

    /**
     * Fills the filter choices (brands, second-level categories, label types) from a response only
     * when no FilterEntity is stored yet; a stored one, including one given to setFilter, is kept.
     */
    private void updateFilter(SearchItemsBean bean) {
        FilterEntity filterEntity = filterStore.getFilterEntity();
        if (filterEntity == null) {
            filterEntity = new FilterEntity();
            filterEntity.brands = bean.brands;
            filterEntity.categories = bean.get2ndCategories();
            filterEntity.labelTypes = bean.labelTypes;
            filterStore.setFilterEntity(filterEntity);
        }
    }

    /**
     * Make sure returned list of item is not null.
     */
    private List<Item> extractItems(SearchItemsBean result) {
        List<Item> newItems = null;
        if (result.itemsWrapper != null && result.itemsWrapper.datas != null) {
            newItems = result.itemsWrapper.datas;
        } else {
            newItems = new ArrayList<>();
        }
        return newItems;
    }

    /**
     * Zero existing items means a fresh list via onGetData; otherwise onLoadMoreData gets the
     * offset where new items start. An empty page shows the no-data view only when the whole list
     * is empty, and the filter view stays visible then only if keepExistingResults was set.
     */
    private void showItems(List<Item> newItems, boolean keepExistingResults, int existingItemCount) {
        if (newItems.size() > 0) {
            if (existingItemCount == 0) {
                // Not search for more, just display new items.
                view.onGetData(items);
            } else {
                // Search for more, display shifted items.
                view.onLoadMoreData(items, existingItemCount);
            }
        } else {
            if (isResultEmpty()) {
                view.showNoData();
                if (keepExistingResults) {
                    view.showFilterView();
                } else {
                    view.hideFilterView();
                }
            }
        }
    }

    private boolean isResultEmpty() {
        return items.size() == 0;
    }

    // --- Misc methods ---

    public void setSortType(int sort) {
        filterStore.setSortType(sort);
    }

    public FilterEntity getFilter() {
        return filterStore.getFilterEntity();
    }

    public void setFilter(FilterEntity entityObj) {
        filterStore.setFilterEntity(entityObj);
    }

    public void clearCategories() {
        if (filterStore != null && filterStore.getFilterEntity().categories != null) {
            filterStore.getFilterEntity().categories.clear();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Example: with 1 header and 10 content items, positions 1 to 10 return 1, while positions 0
     * and 11 return 2.
     */
    public int getItemViewType(int position, HeaderFooterAdapter headerFooterAdapter) {
        // Content positions get type 1, all other positions type 2
        return headerFooterAdapter.getHeaderCount() <= position
                && position < headerFooterAdapter.getContentCount() + headerFooterAdapter.getHeaderCount() ? 1 : 2;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public CommonPager getPager() {
        return pager;
    }

    /**
     * Replaces the pager outright but appends the given items to the current list, then shows the
     * whole list via onGetData.
     */
    public void restoreState(CommonPager pager, ArrayList<Item> items) {
        this.pager = pager;
        this.items.addAll(items);
        view.onGetData(this.items);
    }
}
