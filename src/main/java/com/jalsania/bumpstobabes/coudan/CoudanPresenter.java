/*
 * Drives a paged grid of coudan items for one of three list kinds, building each request from a
 * shared pager and filter model and pushing results to the view. The public entry points (first
 * load, refresh, restart, next page) rewind or advance the pager and fill the filter parameters.
 * They then go through fetchData, which may show a loading indicator and sends the request with a
 * CoudanItemsCallback. That callback returns to onItemsLoaded, hideLoadingState or onLoadFailed.
 * The items list is shared state: a first-page reply replaces it and a later page appends to it.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.coudan.bean.OptionalDiscountCoudanHeader;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CoudanItemsBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.result.SearchParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoudanPresenter {
    /**
     * URL template chosen by the kind in the constructor; its placeholder is filled with itemId
     * when each request is sent.
     */
    private String requestUrl = null;
    private String itemId = null;
    /**
     * 1, 2 or 3 select the list kind. Kind 3 adds warehouse parameters and a different filter
     * fill, and kind 2 also loads a header.
     */
    private int coudanType;

    CoudanView view;
    private CommonPager dataModel = new CommonPager();
    private SearchParams filterModel = new SearchParams();

    /**
     * Open-more flag of the last request; next-page and refresh requests reuse it instead of
     * choosing their own.
     */
    private boolean loadingMore = false;
    private ArrayList<Item> items = new ArrayList<>();

    /**
     * Sent only for kind 3, as a decimal string.
     */
    private int differencePrice;

    public CoudanPresenter(CoudanView view, String id, int type) {
        this.view = view;
        this.coudanType = type;

        // Page size handed to the pager before any request is built.
        dataModel.setLimit(10);

        // Any other type leaves requestUrl and itemId null.
        switch (coudanType) {
            case 1:
                requestUrl = "/a/coudan/{reductionId}.json";
                this.itemId = id;
                break;

            case 2:
                requestUrl = "/a/coudan/optional_discount/{optionalDiscountId}.json";
                this.itemId = id;
                break;

            case 3:
                requestUrl = "/a/coudan/same_warehouse/{warehouseCode}.json";
                this.itemId = id;
                break;

            default:
                break;
        }
    }


    /**
     * 设置差价
     */
    public void setDifferencePrice(int differencePrice) {
        this.differencePrice = differencePrice;
    }

    /**
     * 首次加载
     */
    public void loadFirstPage() {
        // Clears items, pager, filter model and the open-more flag. Unlike restartLoading, this
        // also clears the filter model.
        resetState();

        applyFilterParams();
        loadPage(false);

    }

    private void resetState() {
        items.clear();
        dataModel.reset();
        filterModel.clear();
        loadingMore = false;
    }

    /**
     * 刷新当前列表
     */
    public void refreshData() {
        // Keeps the filter model and the open-more flag but rewinds the pager. Passing showLoading
        // false means the presenter shows no indicator of its own.
        items.clear();

        prepareRequest();

        fetchData(loadingMore, false);


    }

    /**
     * 重新加载
     */
    public void restartLoading() {
        // Used after a sort change: the filter is kept and the pager is rewound. Open-more is
        // forced to true, so an empty result shows the filter view.
        items.clear();

        prepareRequest();

        applyFilterParams();
        loadPage(true);

    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Copies the pager's current offset into the request parameters. The open-more flag of the
        // previous request is kept.
        filterModel.fillOffset(dataModel);

        loadPage(loadingMore);

    }

    private void prepareRequest() {
        // The pager is rewound first so the params are filled from the first-page offset.
        dataModel.reset();
        applyFilterParams();
    }

    private void applyFilterParams() {
        if (3 == coudanType) {
            filterModel.fillRequestParams(dataModel, true);
        } else {
            filterModel.fillParams(dataModel);
        }
    }

    private void loadPage(boolean openMore) {
        fetchData(openMore, true);
    }

    private void fetchData(boolean openMore, boolean showLoading) {
        // footerLoading is captured here and travels with the callback, so the reply is treated as
        // first or later page by the pager state at send time.
        loadingMore = openMore;
        final boolean footerLoading = dataModel.isNotFirstPage();
        if (showLoading) {
            if (footerLoading) {// 从第二页开始显示底部刷新
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        requestItems(loadingMore, showLoading, footerLoading);
    }


    private void requestItems(boolean openMore, boolean showLoading, boolean footerLoading) {

        Map<String, String> paramMap = filterModel.getParams();
        // Null params from the filter model get a fresh map so kind 3 can still add its keys.
        if (paramMap == null) {
            paramMap = new HashMap<String, String>();
        }

        if (coudanType == 3) {
            // For example, a differencePrice of 1500 is sent as "1500".
            paramMap.put("differencePrice", differencePrice + "");
            paramMap.put("warehouseCode", itemId);
        }

        RequestClient.get(RestFullUtil.convertUrl(requestUrl, itemId), paramMap, new CoudanItemsCallback(this, openMore, showLoading, footerLoading));

        // Every item request, next pages included, also calls loadHeader, which only sends
        // anything for kind 2.
        loadHeader();

    }

    void onLoadFailed(boolean showLoading) {
        // The hide step reads the pager's state now, not the footerLoading captured when the
        // request was sent.
        view.showError();
        hideLoadingState(showLoading, dataModel.isNotFirstPage());
    }

    final void onItemsLoaded(CoudanItemsBean result, boolean openMore, boolean showLoading, boolean footerLoading) {

        // Filter options come from the first reply only; later replies leave an existing filter
        // entity alone.
        updateFilter(result);

        List<Item> loadItems = extractItems(result);
        // A first-page reply replaces the list; later pages append.
        if (!footerLoading) {
            items.clear();
        }
        updateTitle(result);
        items.addAll(loadItems);

        dataModel.update(result.itemsWrapper);
        // oldSize is the count before this page. For example, 10 held plus 10 loaded gives 20, so
        // the view is told to append from 10.
        showItems(loadItems, openMore, items.size() - loadItems.size());
        view.setCanLoadMore(dataModel.hasMore(result.itemsWrapper));

        hideLoadingState(showLoading, footerLoading);
    }

    private void updateTitle(CoudanItemsBean result) {
        if (result != null) {
            if (result.title != null) {
                view.setTitle(result.title);
            }
        }
    }

    /**
     * Mirrors the show branch in fetchData. Nothing is hidden when the request was sent without a
     * loading indicator.
     */
    final void hideLoadingState(boolean showLoading, boolean footerLoading) {
        if (showLoading) {
            if (footerLoading) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    private void updateFilter(CoudanItemsBean result) {
        if (null == filterModel.getFilterEntity()) {
            FilterEntity filter = new FilterEntity();

            filter.brands = result.brands;
            filter.categories = result.getCategories(coudanType);
            filter.labelTypes = result.labelTypes;
            filterModel.setFilterEntity(filter);
        }
    }

    private List<Item> extractItems(CoudanItemsBean result) {
        return result.itemsWrapper != null && result.itemsWrapper.datas != null
                ? result.itemsWrapper.datas
                : new ArrayList<Item>();
    }

    /**
     * A non-empty page loaded into an empty list is delivered as fresh data; otherwise it is
     * delivered as appended data starting at oldSize. An empty page matters only when the whole
     * list is empty: the filter view follows openMore, then the empty state is shown. An empty
     * later page changes nothing.
     */
    private void showItems(List<Item> result, boolean openMore, int oldSize) {

        if (result.size() > 0) {
            if (oldSize == 0) {
                view.onGetData(items);
            } else {
                view.onLoadMoreData(items, oldSize);
            }

        } else {
            if (items.size() == 0) {
                if (openMore) {
                    view.showFilterView();
                } else {
                    view.hideFilterView();
                }
                view.showNoData();

            }

        }
    }

    public void setSortType(int filterItem) {
        filterModel.setSortType(filterItem);
    }


    public FilterEntity getFilterEntity() {
        return filterModel.getFilterEntity();
    }

    public void setFilterEntity(FilterEntity filter) {
        filterModel.setFilterEntity(filter);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Content rows take one span, and header and footer rows take two. For example, with 1 header
     * and 10 content items, position 0 spans 2, positions 1 to 10 span 1, and 11 spans 2.
     */
    public int getSpanSize(int pos, HeaderFooterAdapter adapter) {
        return adapter.getHeaderCount() <= pos && pos < adapter.getHeaderCount() + adapter.getContentCount() ? 1 : 2;
    }

    /**
     * Returns the live list, so callers see later loads.
     */
    public ArrayList<Item> getItems() {
        return items;
    }

    public CommonPager getDataModel() {
        return dataModel;
    }

    /**
     * Replaces the pager and appends to the current items, rather than replacing them, before
     * showing them as fresh data.
     */
    public void restoreState(CommonPager savedDataModel, ArrayList<Item> items) {
        this.dataModel = savedDataModel;
        this.items.addAll(items);
        view.onGetData(this.items);
    }

    /**
     * Only kind 2 has a header, and it is requested again with every item request.
     */
    public void loadHeader() {
        if (coudanType == 2) {
            Map<String, String> params = new HashMap<>();
            params.put("optionalDiscountId", itemId);
            RequestClient.get("/a/coudan/optional_discount_head.json", params,
                    new OptionalDiscountHeaderCallback(this));
        }
    }

    void showHeader(OptionalDiscountCoudanHeader header) {
        view.showXSelectNHeaderView(header);
    }
}
