/*
 * Holds the state of one sub-channel page, keyed by blockId: its operating groups, the recommended
 * items gathered so far, the pager and the search filters, and it pushes results to
 * SubChannelView. loadItems resets paging and sends the operating-group request and the first
 * recommended-items request in parallel. Later pages and filter refreshes fetch items alone
 * through requestRecommendItems. Results arrive through onOperatingGroupLoaded and onItemsLoaded,
 * which keep the lists and the view's load-more flag in step. Before each items request is built,
 * the pager and searchState are synced through fillParams or fillOffset.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.android.cache.ICacheAware;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.result.SearchParams;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubChannelPresenter {
    /**
     * The list is cleared and refilled in place, never replaced, so the list handed to
     * view.setOperatingList is the one that later loads update.
     */
    private ArrayList<TypedParcelable> operatingGroups;
    ArrayList<Item> items;
    CommonPager pager;
    SubChannelView view;
    int blockId;
    private SearchParams searchState;
    boolean loading;
    /**
     * Gives each block its own disk-cache entry; for example, blockId 5 gives the key
     * oper_group_5.
     */
    private String cacheSuffix;

    public SubChannelPresenter(SubChannelView view, int blockId) {
        operatingGroups = new ArrayList<>();
        items = new ArrayList<>();
        pager = new CommonPager();
        searchState = new SearchParams();
        loading = false;
        this.view = view;
        this.blockId = blockId;
        cacheSuffix = "_" + this.blockId;
        // Runs before any load, so a cache-enabled loadItems already finds an entry for this
        // block.
        loadCachedOperatingGroups();
    }

    private void loadCachedOperatingGroups() {
        final ICacheAware diskCache = DiskCache.getDiskCache();
        // Seeds the entry from the bundled oper_group.json only when nothing is stored yet, so a
        // stored entry is never overwritten here.
        if (diskCache.get("oper_group" + cacheSuffix) == null) {
            diskCache.put("oper_group" + cacheSuffix, AssetTextReader.readAssetFile("oper_group.json"));
        }
    }

    public void loadItems(boolean useCache) {
        pager.reset();
        Map<String, String> params = new HashMap<String, String>();
        params.put("blockId", String.valueOf(blockId));
        //运营分组
        RequestManager.WrappedRequest<OperatingGroupBean> operRequest = buildOperatingGroupRequest(params);
        // reset passes false, so that path skips the cache and goes to the network for operating
        // groups.
        if (useCache) {
            operRequest.setCache(DiskCache.getDiskCache(), "oper_group" + cacheSuffix);
        }
        //推荐商品
        RequestManager.WrappedRequest<SearchItemsBean> recommendRequest = buildRecommendRequest(buildItemParams());

        RequestManager requestManager = new RequestManager(RequestManager.RequestType.PARALLEL);
        requestManager.addRequest(operRequest);
        requestManager.addRequest(recommendRequest);

        // Load-more stays off until onItemsLoaded sets it again from the pager, so no next page is
        // asked for while this load is in flight.
        view.setCanLoadMore(false);
        requestManager.sendRequests();
    }

    private RequestManager.WrappedRequest<OperatingGroupBean> buildOperatingGroupRequest(Map<String, String> params) {
        return new SubChannelOperatingGroupRequest(this, params, "/a/oper_group.json", RequestManager.RequestMethod.GET, new Object());
    }

    private RequestManager.WrappedRequest<SearchItemsBean> buildRecommendRequest(Map<String, String> params) {
        return new SearchItemsRequest(this, params, "/a/recommend/item.json", RequestManager.RequestMethod.GET, new Object());
    }

    void onItemsLoaded(SearchItemsBean data) {
        initFilterEntity(data);
        List<Item> newItems = extractItems(data);
        // New results are appended, not swapped in: refreshItems and reset clear items first,
        // while a next page adds to what is already there.
        items.addAll(newItems);
        pager.update(data.itemsWrapper);
        view.setCanLoadMore(pager.hasMore(data.itemsWrapper));
        if (newItems.size() > 0) {
            // The view always receives the whole accumulated list, not just the new page. An empty
            // page shows the no-data state only when nothing was loaded before; otherwise the
            // shown list stays as it is.
            view.onGetData(items);
        } else if (isItemsEmpty()) {
            view.showNoData();
        }
    }

    private void initFilterEntity(SearchItemsBean data) {
        // The filter entity is built once, from the first items response. Later responses leave it
        // alone unless setFilterEntity replaces it.
        if (searchState.getFilterEntity() == null) {
            FilterEntity filterEntity = new FilterEntity();
            filterEntity.brands = data.brands;
            filterEntity.categories = data.get2ndCategories();
            filterEntity.labelTypes = data.labelTypes;
            searchState.setFilterEntity(filterEntity);
        }
    }

    private void requestRecommendItems(boolean loading) {
        // refreshItems passes true, which shows the full-page loader; loadNextPage passes false.
        this.loading = loading;
        if (this.loading) {
            view.showLoading();
        }
        // This is read from the pager before the request goes out and is handed to the callback
        // together with the presenter.
        boolean nextPage = pager.hasMore();
        if (nextPage) {
            view.showFooterLoading();
        }
        RequestClient.get("/a/recommend/item.json", buildItemParams(), new SearchItemsCallback(this, nextPage));
    }

    private Map<String, String> buildItemParams() {
        Map<String, String> params = searchState.getParams();
        // blockId is put into the map on every call, so it is present whatever the filters
        // contain.
        params.put("blockId", String.valueOf(blockId));
        return params;
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Clears both lists and reloads both requests, skipping the operating-group cache.
        operatingGroups.clear();
        items.clear();
        resetPaging();
        loadItems(false);
    }

    /**
     * 刷新Items
     */
    public void refreshItems() {
        // Keeps the operating groups and refetches items only, from the first page, with the
        // current filters.
        items.clear();
        resetPaging();
        bindPagerToFilter();
        requestRecommendItems(true);
    }

    public void loadNextPage() {
        // Unlike refreshItems, items are kept and only fillOffset is applied before the request,
        // so the new page is appended.
        unbindPagerFromFilter();
        requestRecommendItems(false);
    }

    private void bindPagerToFilter() {
        unbindPagerFromFilter();
        searchState.fillParams(pager);
    }

    public int getPageSize() {
        return 10;
    }

    private void unbindPagerFromFilter() {
        searchState.fillOffset(pager);
    }

    private void resetPaging() {
        pager.reset();
        bindPagerToFilter();
    }

    void onOperatingGroupLoaded(OperatingGroupBean data) {
        // Null data or a null group list changes nothing: the previous groups and the view stay as
        // they were.
        if (data != null && data.operGroups != null) {
            for (int i = 0; i < data.operGroups.size(); i++) {
                OperatingGroup operatingGroup = data.operGroups.get(i);
                // Each group records its position; for example, the third group gets index 2.
                operatingGroup.index = i;
            }

            operatingGroups.clear();
            operatingGroups.addAll(data.operGroups);
            view.setOperatingList(operatingGroups);
        }
    }

    private List<Item> extractItems(SearchItemsBean result) {
        // A missing wrapper or list yields an empty list, which onItemsLoaded treats as an empty
        // page.
        if (result.itemsWrapper != null && result.itemsWrapper.datas != null) {
            return result.itemsWrapper.datas;
        }
        return new ArrayList<>();
    }

    private boolean isItemsEmpty() {
        return items.size() == 0;
    }

    /**
     * 设置filterId下来的Id
     */
    public void setFilterIds(List<Long> ids) {
        searchState.setCategoryIds(ids);
    }

    /**
     * 设置排序
     */
    public void setSortType(int sort) {
        searchState.setSortType(sort);
    }

    /**
     * 过滤条件是否发生了变化
     */
    public boolean isFilterChanged(List<Long> oldIds, int oldSortType) {
        // Returns true when the sort differs. With the same sort: both id lists null gives false;
        // current null with old non-null gives true; otherwise it is true unless the lists are
        // equal. So current [1, 2] against old [1, 2] gives false, and against [2, 1] gives true.
        return searchState.getSortType() != oldSortType || (searchState.getCategoryIds() != null || oldIds != null) &&
                (searchState.getCategoryIds() == null || !searchState.getCategoryIds().equals(oldIds));
    }

    public FilterEntity getFilterEntity() {
        return searchState.getFilterEntity();
    }

    public void setFilterEntity(FilterEntity filterEntity) {
        searchState.setFilterEntity(filterEntity);
    }

    public int getSpanSize(int position, HeaderFooterAdapter baseDelegationAdapter) {
        // Content rows take one span, and header or footer rows take two. With one header and four
        // content rows, positions 1 to 4 get 1, while positions 0 and 5 get 2.
        final boolean isFirstContent = baseDelegationAdapter.getHeaderCount() <= position &&
                position < baseDelegationAdapter.getContentCount() + baseDelegationAdapter.getHeaderCount();

        return isFirstContent ? 1 : 2;
    }

    public ArrayList<TypedParcelable> getOperatingGroups() {
        return operatingGroups;
    }

    public void setOperatingGroups(ArrayList<TypedParcelable> operatingGroups) {
        // Copies into the existing list so that references held elsewhere stay current; setItems
        // works the same way.
        this.operatingGroups.clear();
        this.operatingGroups.addAll(operatingGroups);
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public CommonPager getPager() {
        return pager;
    }

    public void setPager(CommonPager pager) {
        this.pager = pager;
    }

    public boolean hasContent() {
        // False if either list is empty.
        return !operatingGroups.isEmpty() && !items.isEmpty();
    }

    public void showContent() {
        view.setOperatingList(operatingGroups);
        view.onGetData(items);
    }
}
