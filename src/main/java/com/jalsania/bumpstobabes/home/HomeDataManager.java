/*
 * Loads and holds the list for one home block: that block's operating groups and, on the main
 * block only, a paged feed of recommended items placed after them. loadData sends both requests as
 * one parallel batch. OperatingGroupRequest and RecommendRequest then call back into
 * onOperatingGroupLoaded and onItemsLoaded, which fill the shared items list and push it to the
 * view. loadMore fetches later pages through RecommendLoadMoreHandler, which appends to the same
 * list. Registered ad slots receive the groups whose type matches their key, and an enabled slot
 * takes its group out of the list.
 */
package com.jalsania.bumpstobabes.home;

import android.util.SparseArray;

import com.jalsania.android.cache.ICacheAware;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.RecommendEntity;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.home.operating.OperatingAdSlot;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeDataManager {

    /**
     * Page cursor for recommended items: loadData resets it, updatePaging advances it, and
     * setItems swaps in a different instance.
     */
    private CommonPager paging = new CommonPager();
    /**
     * Receives every result; RecommendLoadMoreHandler and both request classes in this package
     * also call it directly.
     */
    HomeView view;
    private int blockId;
    /**
     * Combined list the view shows: operating groups first, then recommended items. It is
     * package-visible so RecommendLoadMoreHandler can append to it.
     */
    ArrayList<TypedParcelable> items = new ArrayList<>();
    /**
     * Ad slots keyed by operating group type; a group whose getType equals a key is delivered to
     * that slot.
     */
    private SparseArray<OperatingAdSlot> sectionHandlers = new SparseArray<>();
    /**
     * Set by setShowLoading. It gates the loading view in loadData and tells RecommendRequest
     * whether to hide it again.
     */
    boolean showLoading = false;

    /**
     * Seeds the disk cache before any load, so a later cached request for this block can find an
     * entry.
     */
    public HomeDataManager(HomeView view, int blockId) {
        this.view = view;
        this.blockId = blockId;

        initCache();
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void registerSection(int key, OperatingAdSlot section) {
        sectionHandlers.put(key, section);
    }

    /**
     * One cache entry per block, e.g. blockId 3 gives "oper_group_3".
     */
    private String cacheKey() {
        return String.format("oper_group_%d", blockId);
    }

    /**
     * Stores the bundled oper_group.json asset text under this block's key only when no entry
     * exists yet; an existing entry is never overwritten.
     */
    private void initCache() {
        ICacheAware<String, String> diskCache = DiskCache.getDiskCache();
        if (diskCache.get(cacheKey()) == null) {
            String originString = AssetTextReader.readAssetFile("oper_group.json");
            diskCache.put(cacheKey(), originString);
        }
    }

    /**
     * hitCache both attaches the disk cache to the requests and, together with showLoading, shows
     * the loading view. Paging restarts at the first page on every call.
     */
    public void loadData(boolean hitCache) {

        if (showLoading && hitCache) {
            view.showLoading();
        }

        // 商品瀑布流数据起始index为0
        paging.reset();

        Map<String, String> param = new HashMap<>();
        param.put("blockId", String.valueOf(blockId));

        RequestManager.WrappedRequest<OperatingGroupBean> operatingGroupRequest = createOperatingGroupRequest(param);
        // Without hitCache no cache is set, so the operating groups come only from the request.
        if (hitCache) {
            operatingGroupRequest.setCache(DiskCache.getDiskCache(), cacheKey());
        }

        RequestManager requestManager = new RequestManager(RequestManager.RequestType.PARALLEL);
        requestManager.addRequest(operatingGroupRequest);

        if (isMainBlock()) {
            //如果是主页则返回的数据类型是RecommendEntity
            Map<String, String> recommendParam = new HashMap<>();
            // The recommend request always asks for block 1 with the default page size, whatever
            // this manager's blockId is.
            recommendParam.put("limit", String.valueOf(CommonPager.getDefaultLimit()));
            recommendParam.put("blockId", String.valueOf(1));
            RequestManager.WrappedRequest<RecommendEntity> recommendItemRequest = createRecommendRequest(recommendParam);
            if (hitCache) {
                // Unlike the operating-group key, this cache key is fixed and shared.
                recommendItemRequest.setCache(DiskCache.getDiskCache(), "items_list");
            }
            requestManager.addRequest(recommendItemRequest);
        }

        requestManager.sendRequests();
    }

    /**
     * GET on the operating-group path, with a fresh Object as the extra value.
     */
    private RequestManager.WrappedRequest<OperatingGroupBean> createOperatingGroupRequest(Map<String,String> param) {
        return new OperatingGroupRequest(this, param, "/a/oper_group.json",
                RequestManager.RequestMethod.GET, new Object());
    }

    private RequestManager.WrappedRequest<RecommendEntity> createRecommendRequest(Map<String, String> param) {
        return new RecommendRequest(this, param, "/a/recommend/item.json",
                RequestManager.RequestMethod.GET, new Object());
    }

    /**
     * Rebuilds items from scratch. Each group is numbered by its server position before dispatch,
     * so the number survives removals. For example, groups A, B, C get indices 0, 1 and 2; if an
     * enabled slot takes B, items holds A(0) and C(2).
     */
    final void onOperatingGroupLoaded(OperatingGroupBean operatingGroupBean, boolean isFromCache, boolean needHideLoading) {
        //更新列表
        items.clear();
        if (operatingGroupBean != null && operatingGroupBean.operGroups != null) {
            //设置order值
            for (int i = 0; i < operatingGroupBean.operGroups.size(); i++) {
                OperatingGroup group = operatingGroupBean.operGroups.get(i);
                group.index = i;
            }
            //分类处理
            dispatchOperatingGroups(operatingGroupBean.operGroups, isFromCache);
            items.addAll(operatingGroupBean.operGroups);
        }

        // A non-main block has no recommended feed, so loading ends here and load-more is switched
        // off.
        if (!isMainBlock()) {
            if (needHideLoading) {
                view.hideLoading();
            }
            view.setCanLoadMore(false);//运营组不加载更多
        }

        view.onGetData(items);
    }

    /**
     * Every registered slot starts in a "not matched" set. A slot matched by a group's type leaves
     * that set and receives the group; if the slot is enabled, the group is also cut from the
     * list. Slots left unmatched get onVisibilityChanged.
     */
    private void dispatchOperatingGroups(List<OperatingGroup> operatingGroups, boolean fromCache) {
        //发布主页运营组
        if (operatingGroups != null) {
            // Building a set means a slot registered under several keys is counted once.
            Set<OperatingAdSlot> replacedSections = new HashSet<>(sectionHandlers.size());
            for (int i = 0; i < sectionHandlers.size(); i++) {
                int key = sectionHandlers.keyAt(i);
                OperatingAdSlot section = sectionHandlers.get(key);
                replacedSections.add(section);
            }

            List<OperatingGroup> needRemoveGroups = new ArrayList<>();

            for (int i = 0; i < operatingGroups.size(); i++) {
                OperatingGroup operatingGroup = operatingGroups.get(i);
                int sectionType = operatingGroup.getType();
                // Null when no slot is registered for this type; such groups stay in the list
                // untouched.
                OperatingAdSlot ad = sectionHandlers.get(sectionType);
                if (ad != null) {
                    replacedSections.remove(ad);
                    if (ad.isEnabled()) {
                        needRemoveGroups.add(operatingGroup);
                    }
                    ad.onGroupLoaded(operatingGroup, fromCache);

                }
            }

            // Removal edits the bean's own list, which is what onOperatingGroupLoaded then adds to
            // items.
            if (!needRemoveGroups.isEmpty()) {
                // 从运营组中删除固定位置的项
                operatingGroups.removeAll(needRemoveGroups);
            }

            for (OperatingAdSlot replacedSection : replacedSections) {
                replacedSection.onVisibilityChanged(fromCache);
            }
        }
    }

    /**
     * A null pager or null datas becomes an empty page, and paging is left unchanged. The view is
     * told before the append, so lastSize is the insert position. For example, with 4 rows and 10
     * new items the view gets onLoadedMoreData(4, …) and items grows to 14.
     */
    void onItemsLoaded(CommonPagerBean<Item> paging, boolean needHideLoading) {
        List<Item> datas;
        if (paging != null && paging.datas != null) {
            datas = paging.datas;
            updatePaging(paging);
        } else {
            datas = new ArrayList<>();
        }

        // Marks only the first item of each loaded page.
        if (!datas.isEmpty()) {
            datas.get(0).firstItem = true;
        }

        int lastSize = items.size();

        if (needHideLoading) {
            view.hideLoading();
        }

        view.onLoadedMoreData(lastSize, datas);

        items.addAll(datas);

    }

    /**
     * Advances the cursor and total, then lets the view enable or disable load-more from the
     * result.
     */
    void updatePaging(CommonPagerBean<Item> paging) {
        this.paging.update(paging);
        this.paging.setTotalCount(paging.totalCount);
        view.setCanLoadMore(this.paging.hasMore(paging));
    }

    /**
     * Requests the next page with the current limit and offset, using block 1 as the first page
     * does. The current size is handed to the handler as the insert position.
     */
    public void loadMore() {
        view.showFooterLoading();
        int lastSize = items.size();

        RequestParams params = new RequestParams();
        params.put("limit", paging.getLimit());
        params.put("offset", paging.getOffset());
        params.put("blockId", 1);

        BTNetService.get("/a/recommend/item.json",
                params,
                new RecommendLoadMoreHandler(this, lastSize));// 请求结果的处理类
    }

    public boolean shouldShowFastNavigate(int currentPosition) {
        // The way back to the top shows only on the main block and only from position 5 onward.
        return isMainBlock() && currentPosition >= 5;
    }

    /**
     * Replaces both the paging object and the list contents. An empty list shows the no-data state
     * instead of the list.
     */
    public void setItems(ArrayList<TypedParcelable> data, CommonPager paging) {
        this.paging = paging;
        items.clear();
        items.addAll(data);

        if (items.size() > 0) {
            view.onGetData(items);
        } else {
            view.showNoData();
        }
    }

    /**
     * True only when blockId equals the home block id from ChannelCode.
     */
    private boolean isMainBlock() {
        return blockId == ChannelCode.getHomeBlockId();
    }

    /**
     * Matches by comparing the item id's text to itemId, ignoring case. Every matching Item is
     * updated, and operating-group entries are skipped.
     */
    public void updateCollected(String itemId, boolean collected) {
        if (items == null) {
            return;
        }

        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i) instanceof Item) {
                Item mItem = (Item) items.get(i);
                if (String.valueOf(mItem.itemId).equalsIgnoreCase(itemId)) {
                    mItem.setCollected(collected);
                }
            }
        }
    }

    /**
     * Sets collected to false on every Item in the list and leaves other entry types alone.
     */
    public void clearCollected() {
        if (items == null) {
            return;
        }

        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i) instanceof Item) {
                Item mItem = (Item) items.get(i);
                mItem.setCollected(false);
            }
        }
    }

}
