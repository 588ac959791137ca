/*
 * Holds the state of a brand page and sends the network requests that fill it: brand details, the
 * accumulated product list, filter options, the pager and the search parameters. loadData sends
 * the brand-detail request and the brand-search request in parallel. Their request objects call
 * back onBrandInfoLoaded and onItemsLoaded, which store the results and push them to the
 * BrandDetailView. Refresh, re-sort and scroll paging all go through applyRequestParams, which
 * rebuilds the search parameters from the pager and brand id before each search. The callbacks
 * read the loadingMore and showLoadingOnRefresh flags to decide whether to hide the loading
 * overlay.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.entity.net.brand.BrandDetailInfo;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.result.SearchParams;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDetailPresenter {

    /**
     * 品牌详情
     */
    private BrandDetailInfo brandDetailInfo;

    /**
     * 当前页面商品列表数据
     */
    private ArrayList<Item> items = new ArrayList<>();

    /**
     * 筛选条件
     */
    private FilterEntity filterEntity;

    /**
     * 分页实体
     */
    CommonPager pager = new CommonPager();

    /**
     * 搜索结果状态
     */
    private SearchParams searchResultState = new SearchParams();

    /**
     * 标记，请求搜索列表时是否显示遮罩层
     */
    boolean loadingMore;

    /**
     * 标记，刷新时是否显示遮罩层
     */
    boolean showLoadingOnRefresh = false;

    private String brandId;

    BrandDetailView view;

    public BrandDetailPresenter(BrandDetailView view, String brandId) {
        this.view = view;
        this.brandId = brandId;
    }

    /**
     * Resets the pager before the search parameters are built, so the offset that
     * applyRequestParams fills in comes from the reset pager. items is not cleared here; refresh
     * clears it before calling this.
     */
    public void loadData(boolean showLoadingOnRefresh) {
        this.showLoadingOnRefresh = showLoadingOnRefresh;
        if (this.showLoadingOnRefresh) {
            view.showLoading();
        }

        pager.reset();

        // 请求品牌详情数据
        RequestManager.WrappedRequest<BrandDetailInfo> brandDetailRequest = buildDetailRequest(new HashMap<String, String>());

        // 请求品牌搜索结果
        applyRequestParams();
        // applyRequestParams must run first, so that searchResultState already holds the pager
        // offset and brandIds when getParams is read.
        RequestManager.WrappedRequest<SearchItemsBean> searchResultRequest = buildSearchRequest(searchResultState.getParams());

        // 并行执行两个请求
        RequestManager requester = new RequestManager(RequestManager.RequestType.PARALLEL);
        requester.addRequest(brandDetailRequest);
        requester.addRequest(searchResultRequest);
        // The two responses arrive independently. The detail response goes to onBrandInfoLoaded
        // and the search response to onItemsLoaded, through the request objects built above.
        requester.sendRequests();
    }

    private RequestManager.WrappedRequest<BrandDetailInfo> buildDetailRequest(Map<String, String> param) {
        String url = RestFullUtil.convertUrl("/a/brand/{brandId}.json", brandId);
        return new BrandDetailRequest(this, param, url, RequestManager.RequestMethod.GET, new Object());
    }

    private RequestManager.WrappedRequest<SearchItemsBean> buildSearchRequest(Map<String, String> param) {
        return new BrandSearchRequest(this, param, "/a/brand/search.json", RequestManager.RequestMethod.GET, new Object());
    }

    /**
     * Appends the new page to items rather than replacing the list, so callers that want a fresh
     * list clear items first, as refresh and loadMore do. The filter is filled before the items
     * are read, and the pager is advanced from the response wrapper.
     */
    void onItemsLoaded(SearchItemsBean item) {
        updateFilter(item);
        List<Item> itemList = extractItems(item);
        items.addAll(itemList);

        pager.update(item.itemsWrapper);
        view.setCanLoadMore(pager.hasMore(item.itemsWrapper));

        // While items is non-empty, the whole accumulated list is passed to the view on each page.
        // showNoData fires only when the total list is still empty after the append.
        if (items.size() > 0) {
            view.onGetData(items);
        } else if (isItemsEmpty()) {
            view.showNoData();
        }
    }

    private List<Item> extractItems(SearchItemsBean searchItemsBean) {
        // A null wrapper or a null datas yields an empty list. addAll then adds nothing, and the
        // page counts as having no items.
        return searchItemsBean.itemsWrapper != null && searchItemsBean.itemsWrapper.datas != null ? searchItemsBean.itemsWrapper.datas : new ArrayList<Item>();
    }

    /*--------------------------------------- 以下添加一些与列表数据有关的操作 ----------------------------------------*/

    /**
     * 请求搜索列表
     *
     * @param loadMore 标记是否显示遮罩层
     */
    private void requestSearch(boolean loadMore) {
        // Stored in a field so that BrandSearchCallback can later decide whether to hide the
        // overlay shown here.
        loadingMore = loadMore;
        if (loadingMore) {
            view.showLoading();
        }

        // The footer spinner is shown only past the first page. The same flag is handed to the
        // callback so that it knows to cancel the spinner.
        boolean showFooter = pager.isNotFirstPage();
        if (showFooter) {
            view.showFooterLoading();
        }
        applyRequestParams();
        // Unlike loadData, this path uses RequestClient with a BrandSearchCallback and does not
        // fetch the brand details again.
        RequestClient.get("/a/brand/search.json", searchResultState.getParams(), (ResponseCallback) new BrandSearchCallback(this, showFooter));
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // items must be cleared before loadData because onItemsLoaded appends; without this, a
        // refresh would show the old items twice. Passing false keeps the overlay hidden.
        items.clear();
        resetPaging();

        loadData(false);
    }

    /**
     * 清空列表，重新请求搜索结果
     */
    public void loadMore() {
        // Clears the list and resets the pager, then searches with the overlay shown.
        // BrandFilterListener calls this after a sort change, so the new order starts from the
        // first page.
        items.clear();
        resetPaging();
        requestSearch(true);
    }

    /**
     * 列表滚动过程中
     */
    public void requestFirstPage() {
        // Does not reset anything: the pager keeps its position, the search uses its current
        // offset, and onItemsLoaded appends the result. BrandLoadMoreListener calls this while the
        // list scrolls.
        requestSearch(false);
    }

    /**
     * Copies the pager state and the current filter and sort into the search parameters, then pins
     * brandIds to this brand so that every search stays limited to it. Must run after any pager
     * change.
     */
    private void applyRequestParams() {
        searchResultState.fillRequestParams(pager, true);
        searchResultState.fillOffset(pager);
        searchResultState.put("brandIds", brandId);
    }

    private void resetPaging() {
        pager.reset();
        applyRequestParams();
    }

    /**
     * 品牌相关
     */

    void onBrandInfoLoaded(BrandDetailInfo brandInfo) {
        // A null response keeps the earlier details. The view is refreshed only when some details
        // exist, so a null reply leaves the header as it was.
        if (brandInfo != null) {
            this.brandDetailInfo = brandInfo;
        }
        if (this.brandDetailInfo != null) {
            view.refreshBrandInfo(this.brandDetailInfo);
        }
    }

    private void updateFilter(SearchItemsBean item) {
        // Filter options are built only from the first search response. Later pages and refreshes
        // reuse this entity until setFilterEntity replaces it.
        if (filterEntity == null) {
            filterEntity = new FilterEntity();
            filterEntity.brands = item.brands;
            filterEntity.categories = item.get2ndCategories();
            filterEntity.labelTypes = item.labelTypes;
        }
        searchResultState.setFilterEntity(filterEntity);
    }

    /**
     * 请求相关品牌数据
     */
    public void requestRecommendBrands() {
        Map<String, String> param = new HashMap<>();
        param.put("brandId", brandId);
        // BrandRecommendCallback routes the result straight to view.onGetRecommendBrandList. This
        // request is independent of the search and detail requests.
        RequestClient.get("/a/brand/recommend_brand.json", param, (ResponseCallback) new BrandRecommendCallback(this));
    }

    private boolean isItemsEmpty() {
        return items.size() == 0;
    }

    /*--------------------------------------- 筛选操作相关 ----------------------------------------*/
    public void setSortOrder(int sortType) {
        searchResultState.setSortType(sortType);
    }

    public FilterEntity getFilterEntity() {
        return filterEntity;
    }

    public void setFilterEntity(FilterEntity filterEntity) {
        this.filterEntity = filterEntity;
        searchResultState.setFilterEntity(this.filterEntity);
    }

    /*--------------------------------------- 控制列表的展示尺寸 ----------------------------------------*/
    public int getSpanSize(int position, HeaderFooterAdapter mHeaderAdapter) {
        // Content rows take one span and header or footer rows take two. Example with 1 header and
        // 10 items: positions 1 to 10 return 1, while positions 0 and 11 return 2.
        return mHeaderAdapter.getHeaderCount() <= position && position < mHeaderAdapter.getContentCount() + mHeaderAdapter.getHeaderCount() ? 1 : 2;
    }

    /*--------------------------------------- 响应属性 ----------------------------------------*/
    public BrandDetailInfo getBrandDetailInfo() {
        return brandDetailInfo;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public CommonPager getPager() {
        return pager;
    }

    /*--------------------------------------- 恢复状态 ----------------------------------------*/
    public void restoreState(CommonPager mPager, BrandDetailInfo brandDetailInfo, ArrayList<Item> items) {
        // Takes the saved pager and item list as they are, then redraws the header and the list
        // directly, without sending any request.
        pager = mPager;
        this.brandDetailInfo = brandDetailInfo;
        this.items = items;
        view.refreshBrandInfo(this.brandDetailInfo);
        view.onGetData(this.items);
    }
}
