/*
 * Loads the parent dictionary list for both the activity and the fragment and reports results
 * through ParentDictView. requestData sends the operating-group request and the first-page request
 * in parallel through RequestManager, optionally backed by the disk cache. loadPage fetches a
 * single page through RequestClient, using the pager's offset. The request and callback objects
 * call back into the package-private methods here. Operating groups become header entities with
 * entityType 1, counted in headerCount so toDataPosition can skip them. The pager is shared with
 * the fragment through getPager and restoreState.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.android.cache.ICacheAware;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentDictPresenter {

    private ParentDictView view;

    /**
     * Supplies the offset for later pages; restoreState replaces this object with the saved one.
     */
    private CommonPager pager = new CommonPager();
    private CommonPagerBean<ParentDictEntity> lastPage;
    /**
     * Only decides whether requestData shows a loading state.
     */
    boolean hasMore = false;
    boolean requesting = false;
    /**
     * Number of header entities ahead of the data; reset by requestData, set by addOperatingGroups
     * and recounted by restoreState.
     */
    int headerCount = 0;

    private ICacheAware<String, String> cache = DiskCache.getDiskCache();
    /**
     * A value of 1 makes markShowTypes set showType 1 on every dispatched entity.
     */
    private int listType = 0;

    public ParentDictPresenter(ParentDictView view) {
        this.view = view;
        // The asset file is stored under the same key that the first-page request uses as its
        // cache entry, and only when that key is empty.
        if (cache.get("bumps_parentdict") == null) {
            cache.put("bumps_parentdict", AssetTextReader.readAssetFile("st.json"));
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void requestData(boolean enableCache, boolean showLoading) {
        // Uses the full-screen loading state, shown only when both showLoading and hasMore hold;
        // onRefresh in the fragment passes false, so no dialog appears.
        showLoadingIfNeeded(showLoading && hasMore, true);
        showLoadingIfNeeded(showLoading && hasMore, true);

        //重置
        pager.reset();
        // Cleared because the operating-group response sets it again; if that response has no
        // groups, it stays 0.
        headerCount = 0;
        requesting = true;

        RequestManager mRequestManager = new RequestManager(RequestManager.RequestType.PARALLEL);
        Map<String, String> params = new HashMap<String, String>();
        params.put("blockId", String.valueOf(ChannelCode.getParentDictBlockId()));
        RequestManager.WrappedRequest<OperatingGroupBean> operGroupRequest = createOperGroupRequest(params, showLoading);

        if (enableCache) {
            // The key carries the block id, e.g. block 12 gives bumps_knowledge_oper_12, so each
            // block is cached separately.
            operGroupRequest.setCache(cache, String.format("bumps_knowledge_oper_%d", ChannelCode.getParentDictBlockId()));
        }
        mRequestManager.addRequest(operGroupRequest);

        Map<String, String> params2 = new HashMap<String, String>();
        // Limit and offset come from the pager just reset above.
        params2.put("limit", String.valueOf(pager.getLimit()));
        params2.put("offset", String.valueOf(pager.getOffset()));

        RequestManager.WrappedRequest<CommonPagerBean<ParentDictEntity>> parentingRequest = createParentingRequest(params2, showLoading);
        if (enableCache) {
            parentingRequest.setCache(cache, "bumps_parentdict");
        }
        mRequestManager.addRequest(parentingRequest);

        mRequestManager.sendRequests();
    }

    private RequestManager.WrappedRequest<OperatingGroupBean> createOperGroupRequest(Map<String, String> params, boolean loadFirstPage) {
        // requestData passes its showLoading flag into this loadFirstPage parameter.
        return new ParentDictOperatingRequest(this, params, "/a/oper_group.json", RequestManager.RequestMethod.GET, new Object(), loadFirstPage);
    }

    private RequestManager.WrappedRequest<CommonPagerBean<ParentDictEntity>> createParentingRequest(Map<String, String> params, boolean loadFirstPage) {
        return new ParentDictPageRequest(this, params, "/a/parenting.json", RequestManager.RequestMethod.GET, new Object(), loadFirstPage);
    }

    void addOperatingGroups(OperatingGroupBean value) {
        // A null or empty group list dispatches nothing and leaves headerCount untouched.
        if (value != null && value.operGroups != null && !value.operGroups.isEmpty()) {
            headerCount = value.operGroups.size();
            List<com.jalsania.bumpstobabes.entity.ParentDictEntity> entities = new ArrayList<ParentDictEntity>();
            for (int i = 0; i < value.operGroups.size(); i++) {
                OperatingGroup operatingGroup = value.operGroups.get(i);
                com.jalsania.bumpstobabes.entity.ParentDictEntity entity = new com.jalsania.bumpstobabes.entity.ParentDictEntity();
                // entityType 1 marks a header; restoreState counts headers by this value.
                entity.entityType = 1;
                entity.mBaseHomeItem = operatingGroup;
                entities.add(entity);
            }
            dispatchEntities(entities, true);
        }
    }


    /**
     * 分页
     */
    public void loadPage(boolean loadFirst) {
        // A later page needs a previous page that reports more. Otherwise nothing is requested and
        // no loading state is shown. The pager holds that state, also after restoreState.
        int offset = 0;
        if (!loadFirst) {
            if (pager.hasMore()) {
                offset = pager.getOffset();
            } else {
                return;
            }
        }

        // A first page shows the full loading state, and a later page attaches the footer.
        showLoadingState(loadFirst);
        Map<String, String> params = new HashMap<String, String>();
        // The page size is fixed at 20 here, unlike requestData, which takes the limit from the
        // pager.
        params.put("limit", String.valueOf(20));
        params.put("offset", String.valueOf(offset));
        // The callback keeps loadFirst so that success or failure is routed to the matching
        // first-page or later-page handling.
        RequestClient.get("/a/parenting.json", params, new ParentDictPageCallback(this, loadFirst));
    }

    /**
     * A failed first page shows the error screen; a failed later page only re-enables scroll
     * loading.
     */
    final void onPageFailed(boolean loadFirstPage) {
        if (loadFirstPage) {
            view.showError();
        } else {
            //分页加载失败要允许再次滚动刷新。
            view.setCanLoadMore(true);
        }
    }

    void onPageLoaded(CommonPagerBean<ParentDictEntity> page, boolean loadFirstPage) {
        // lastPage gives the total; pager gives loadPage the next offset and is what the fragment
        // saves.
        this.lastPage = page;
        pager.update(page);
        // The total is copied onto the pager as well, so the saved pager keeps it.
        pager.setTotalCount(page.totalCount);
        dispatchEntities(page.datas, loadFirstPage);
    }

    private void dispatchEntities(List<ParentDictEntity> entities, boolean loadFirstPage) {
        // entities must be non-null. An empty first page shows the empty screen, and an empty
        // later page reports onNoMore.
        if (entities.size() == 0) {
            if (loadFirstPage) {
                view.showNoData();
            } else {
                view.onNoMore();
            }
        } else {
            markShowTypes(entities);
            if (loadFirstPage) {
                view.onGetData(entities);
            } else {
                view.onMoreData(entities);
            }
        }
    }

    private void markShowTypes(List<ParentDictEntity> entities) {
        // With listType 0 the entities keep whatever showType they arrived with.
        if (listType == 1) {
            for (ParentDictEntity e : entities) {
                e.showType = 1;
            }
        }
    }

    private void showLoadingIfNeeded(boolean show, boolean loadFirst) {
        if (show) {
            showLoadingState(loadFirst);
        }
    }

    private void showLoadingState(boolean loadFirst) {
        if (loadFirst) {
            view.showLoading();
        } else {
            view.showFooterLoading();
        }
    }

    /**
     * Neither hide method is called within this class; they are package-private for the request
     * and callback objects.
     */
    final void hideLoadingIfNeeded(boolean hide, boolean loadFirst) {
        if (hide) {
            hideLoadingState(loadFirst);
        }
    }

    final void hideLoadingState(boolean loadFirst) {
        if (loadFirst) {
            view.hideLoading();
        } else {
            view.cancelFooterLoading();
        }
    }

    public int getTotalCount() {
        // Returns 0 until a page has loaded through onPageLoaded; restoreState does not set
        // lastPage.
        return lastPage != null ? lastPage.totalCount : 0;
    }

    /**
     * Adopts the saved pager itself, recounts the entityType 1 headers so toDataPosition matches
     * the restored list, and pushes the list as first-page data.
     */
    public void restoreState(List<com.jalsania.bumpstobabes.entity.ParentDictEntity> savedEntitiesList, CommonPager mSavedCommonPager) {
        this.pager = mSavedCommonPager;
        headerCount = 0;
        for (com.jalsania.bumpstobabes.entity.ParentDictEntity entity : savedEntitiesList) {
            if (entity.entityType == 1) {
                headerCount++;
            }
        }
        view.onGetData(savedEntitiesList);
    }

    public CommonPager getPager() {
        return pager;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Subtracts the header count; with 2 headers, position 5 maps to data index 3 and header
     * position 0 gives -2.
     */
    public int toDataPosition(int position) {
        return position - headerCount;
    }
}
