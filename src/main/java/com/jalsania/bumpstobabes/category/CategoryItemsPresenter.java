/*
 * Presents one block's operating groups, followed by recommended items loaded page by page. The
 * constructor seeds the disk cache from a bundled asset. loadOperGroups sends an OperGroupRequest
 * whose callbacks land in handleOperGroups, which replaces items. loadMoreItems sends a request
 * whose RecommendItemsHandler appends to that same items list and calls handleItemPage to advance
 * paging.
 */
package com.jalsania.bumpstobabes.category;

import android.content.Context;

import com.jalsania.android.cache.ICacheAware;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.category.wrap.CategoryBrandView;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类整页商品列表Presenter
 */
public class CategoryItemsPresenter {
    CategoryBrandView view;

    /**
     * Shared with RecommendItemsHandler and handed to the view as is: handleOperGroups clears and
     * refills it, while paging appends to it.
     */
    ArrayList<TypedParcelable> items = new ArrayList<>();

    private Context context;

    private int blockId;

    private CommonPager paging = new CommonPager();

    public CategoryItemsPresenter(CategoryBrandView view, Context context, int blockId) {
        this.view = view;
        this.context = context;
        this.blockId = blockId;
        preloadCache();
    }

    /**
     * Per-block cache key, e.g. blockId 12 gives "oper_group_12"; preloadCache and loadOperGroups
     * rely on the same key.
     */
    private String cacheKey(){
        return String.format("oper_group_%d", blockId);
    }

    /**
     * 缓存为空时，用本地json数据预填充
     * */
    private void preloadCache() {
        ICacheAware<String, String> cache = DiskCache.getDiskCache();
        // Writes the asset only when the key is missing, so a response already cached for this
        // block is kept.
        if(!(cache.get(cacheKey()) != null)){
            cache.put(cacheKey(), AssetTextReader.readAssetFile("oper_group.json"));
        }
    }

    /**
     * 获取运营组数据
     */
    public void loadOperGroups(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }

        // Resetting paging makes the next loadMoreItems start again from the first page.
        paging.reset();
        Map<String, String> params = new HashMap<>();
        params.put("blockId", String.valueOf(blockId));

        RequestManager.WrappedRequest<OperatingGroupBean> operatingGroupsRequest = buildOperGroupRequest(params);

        // Only a load that shows the indicator attaches the disk cache; with showLoading false no
        // cache is set on the request.
        if (showLoading) {
            operatingGroupsRequest.setCache(DiskCache.getDiskCache(), cacheKey());
        }

        RequestManager requestManager = new RequestManager(RequestManager.RequestType.PARALLEL);
        requestManager.addRequest(operatingGroupsRequest);
        requestManager.sendRequests();
    }

    private RequestManager.WrappedRequest<OperatingGroupBean> buildOperGroupRequest(Map<String, String> params) {
        return new OperGroupRequest(this, params, "/a/oper_group.json", RequestManager.RequestMethod.GET, new Object());
    }

    void handleOperGroups(OperatingGroupBean operatingGroupBean, boolean isFinished){
        // Cleared even when the bean or its list is null, so the view then receives an empty list.
        items.clear();
        if (operatingGroupBean != null && operatingGroupBean.operGroups != null) {
            for (int i = 0; i < operatingGroupBean.operGroups.size(); i++) {
                // Each group records its position, e.g. the third group gets index 2.
                operatingGroupBean.operGroups.get(i).index = i;
            }
            items.addAll(operatingGroupBean.operGroups);
        }
        // isFinished is true for a cache hit, or for a network result with no earlier cache hit;
        // otherwise the indicator was already hidden.
        if(isFinished) {
            view.hideLoading();
        }

        view.onGetData(items);
        // Operating groups never enable load-more; only handleItemPage can turn it on.
        view.setCanLoadMore(false);
    }

    void handleItemPage(CommonPagerBean<Item> itemPage){
        paging.update(itemPage);
        paging.setTotalCount(itemPage.totalCount);
        view.setCanLoadMore(paging.hasMore(itemPage));
    }

    /**
     * 载入更多推荐商品
     */
    public void loadMoreItems() {
        view.showFooterLoading();
        // Row count before the request; the view later gets it as the start of the appended rows,
        // e.g. 6 existing rows put the new ones at position 6.
        final int size = items.size();
        RequestParams params = new RequestParams();
        params.put("limit", paging.getLimit());
        params.put("offset", paging.getOffset());
        params.put("blockId", 1);
        BTNetService.get("/a/recommend/item.json", params,
                new RecommendItemsHandler(this, size));
    }

    public boolean hasMoreAt(int position) {
        return false;
    }

    public CommonPager getPaging() {
        return paging;
    }

    public ArrayList<TypedParcelable> getItems() {
        return items;
    }

    public void setItemsAndPaging(ArrayList<TypedParcelable> items, CommonPager paging) {
        this.paging = paging;
        this.items = items;
        // The given list and pager are adopted rather than copied; an empty list shows the no-data
        // state instead of calling onGetData.
        if(this.items.size() > 0){
            view.onGetData(this.items);
        }else{
            view.showNoData();
        }
    }
}
