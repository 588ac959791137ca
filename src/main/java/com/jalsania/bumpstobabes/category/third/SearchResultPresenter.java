/*
 * Drives a paged item search for a category and reports results to ThirdCategoryView. It keeps the
 * collected items, a CommonPager and SearchParams, and turns them into GET requests on
 * /a/search/v2.json. The public entry points reset what they need, copy pager state into the
 * params and call fetchPage. SearchResponseCallback then sends the reply to onSearchSuccess,
 * hideLoadingState or handleError. The filter entity is taken from the first response while none
 * is set.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.search.result.SearchParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter {

    private ThirdCategoryView view;
    private ArrayList<Item> items = new ArrayList<>();
    private CommonPager paginator = new CommonPager();
    private SearchParams searchState = new SearchParams();

    /**
     * Holds the last value given to fetchPage. applyFilter and refresh reuse it, and on an empty
     * result it decides between showing and hiding the filter view.
     */
    private boolean footerLoading = false;

    public SearchResultPresenter(ThirdCategoryView view) {
        this.view = view;
    }

    public int getTotalCount() {
        return paginator.getTotalCount();
    }

    /**
     * Resets items, pager, params and footerLoading, selects this single category, then requests
     * the first page with the loading indicator.
     */
    public void loadByCategory(long categoryId) {
        resetState();
        List<Long> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        searchState.setCategoryIds(categoryIds);
        bindPaginator();
        requestPage(false);
    }

    private void resetState() {
        items.clear();
        paginator.reset();
        searchState.clear();
        footerLoading = false;
    }

    /**
     * Clears items and re-binds the pager, then fetches without a loading indicator, so the reply
     * will not try to hide one.
     */
    public void refresh() {
        items.clear();
        resetPaginator();
        fetchPage(footerLoading, false);
    }

    /**
     * Passes true as footerLoading, so an empty result shows the filter view instead of hiding it.
     */
    public void reloadAll() {
        items.clear();
        resetPaginator();
        bindPaginator();
        requestPage(true);
    }

    /**
     * Keeps the current items and pager. It updates the params via fillOffset and requests with
     * the previous footerLoading.
     */
    public void applyFilter() {
        searchState.fillOffset(paginator);
        requestPage(footerLoading);
    }

    private void resetPaginator() {
        paginator.reset();
        bindPaginator();
    }

    private void bindPaginator() {
        searchState.fillParams(paginator);
    }

    private void requestPage(boolean loadingMore) {
        fetchPage(loadingMore, true);
    }

    private void fetchPage(boolean footerLoading, boolean showLoading) {
        this.footerLoading = footerLoading;
        // Decided before the request is sent: a later page uses the footer indicator and the first
        // page uses the full-screen one.
        boolean loadMore = paginator.isNotFirstPage();
        if (showLoading) {
            if (loadMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }
        sendSearchRequest(footerLoading, showLoading, loadMore);
    }

    private void sendSearchRequest(boolean footerLoading, boolean showLoading, boolean loadMore) {
        final Map<String, String> paramsMap = searchState.getParams();
        // Null params are replaced by an empty map so the request still goes out.
        RequestClient.get("/a/search/v2.json", paramsMap != null ? paramsMap : new HashMap<String, String>(),
                new SearchResponseCallback(this, footerLoading, showLoading, loadMore));
    }

    void handleError(boolean showLoading) {
        view.showError();
        // Recomputes loadMore from the pager when the reply arrives rather than using the flag
        // from the request.
        hideLoadingState(showLoading, paginator.isNotFirstPage());
    }

    /**
     * Items are updated before dispatch so the insert position can be derived. With 20 items held
     * and 10 new on a later page, items becomes 30 and positionStart is 20, giving
     * onLoadMoreData(items, 20). On the first page the list is cleared first, positionStart is 0,
     * and onGetData is called.
     */
    final void onSearchSuccess(SearchItemsBean response, boolean footerLoading, boolean showLoading, boolean loadMore) {
        updateFilterEntity(response);
        List<Item> newItems = extractItems(response);
        if (!loadMore) {
            items.clear();
        }
        items.addAll(newItems);
        // The pager must take the new wrapper before hasMore is asked below.
        paginator.update(response.itemsWrapper);

        dispatchItems(newItems, footerLoading, items.size() - newItems.size());
        updateTitleFromCategories(response.categories1st);
        view.setCanLoadMore(paginator.hasMore(response.itemsWrapper));
        hideLoadingState(showLoading, loadMore);
    }

    final void hideLoadingState(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            if (loadMore) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    private void updateFilterEntity(SearchItemsBean response) {
        if (searchState.getFilterEntity() == null) {
            FilterEntity filterEntity = new FilterEntity();
            filterEntity.brands = response.brands;
            filterEntity.categories = response.get2ndCategories();
            filterEntity.labelTypes = response.labelTypes;
            searchState.setFilterEntity(filterEntity);
        }
    }

    private List<Item> extractItems(SearchItemsBean response) {
        if (response.itemsWrapper != null && response.itemsWrapper.datas != null) {
            return response.itemsWrapper.datas;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * An empty page while items are already held changes nothing in the view, and only a fully
     * empty list shows the no-data state.
     */
    private void dispatchItems(List<Item> newItems, boolean footerLoading, int positionStart) {
        if (newItems.size() > 0) {
            if (positionStart == 0) {
                view.onGetData(items);
            } else {
                view.onLoadMoreData(items, positionStart);
            }
        } else if (items.size() == 0) {
            if (footerLoading) {
                view.showFilterView();
            } else {
                view.hideFilterView();
            }
            view.showNoData();
        }
    }

    /**
     * Walks the category tree depth-first, including children, and sets the title on each match
     * with the first selected id, so the last match found wins.
     */
    private void updateTitleFromCategories(List<FilterEntity.FilterItemEntity> categories1st) {
        if (categories1st != null && !searchState.getSelectedCategoryIds().isEmpty()) {
            for (FilterEntity.FilterItemEntity entity : categories1st) {
                if (entity.id == searchState.getSelectedCategoryIds().get(0)) {
                    view.setTitle(entity.name);
                }
                if (entity.children != null) {
                    updateTitleFromCategories(entity.children);
                }
            }
        }
    }

    public void setSortOrder(int selItemPos) {
        searchState.setSortType(selItemPos);
    }

    public FilterEntity getFilterEntity() {
        return searchState.getFilterEntity();
    }

    public void setFilterEntity(FilterEntity filterEntity) {
        searchState.setFilterEntity(filterEntity);
    }

    public void clearCategories() {
        if (searchState != null && searchState.getFilterEntity() != null &&
                searchState.getFilterEntity().categories != null) {
            searchState.getFilterEntity().categories.clear();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public boolean isFooterLoading() {
        return footerLoading;
    }

    // Content rows take one span; header and footer rows take two.
    public int getViewTypeFor(int position, HeaderFooterAdapter adapter) {
        // With 1 header and 10 content rows, positions 1 to 10 return 1, while position 0 and
        // position 11 return 2.
        if (adapter.getHeaderCount() <= position && position < adapter.getContentCount() + adapter.getHeaderCount()) {
            return 1;
        } else {
            return 2;
        }
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public CommonPager getPaginator() {
        return paginator;
    }

    /**
     * Swaps in the given pager and copies the items into the existing list, so a list obtained
     * from getItems stays valid. The restored items are then shown as a fresh first page.
     */
    public void restoreState(CommonPager paginator, ArrayList<Item> items) {
        this.paginator = paginator;
        this.items.clear();
        this.items.addAll(items);
        view.onGetData(this.items);
    }
}
