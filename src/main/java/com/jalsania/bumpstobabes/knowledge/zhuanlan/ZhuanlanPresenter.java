/*
 * Loads a column's entries page by page and keeps the accumulated list and pager that the view
 * shows. loadData raises an indicator, resets state for a fresh load and issues a GET with limit
 * and offset. ZhuanlanLoadCallback then calls handleResponse or handleError, which append entries,
 * update the pager, tell the view what changed and take the indicator down. The loading flag is
 * set for each request and cleared by the callback.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import com.jalsania.android.cache.ICacheAware;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.net.ZhuanlanWithContent;
import com.jalsania.bumpstobabes.knowledge.KnowledgeConverter;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanlanPresenter {

    private ZhuanlanView view;

    private String zhuanlanId;

    private ArrayList<KnowledgeEntity> entities = new ArrayList<>();

    private ICacheAware<String, String> cache = DiskCache.getDiskCache();

    private CommonPager pager = new CommonPager();

    boolean loading = false;

    public ZhuanlanPresenter(ZhuanlanView view, String zhuanlanId) {
        this.view = view;
        this.zhuanlanId = zhuanlanId;
        // Seeds this column's cache key with the asset st.json whenever no entry exists yet.
        if(cache.get(cacheKey()) == null) {
            cache.put(cacheKey(), AssetTextReader.readAssetFile("st.json"));
        }
    }

    private String cacheKey(){
        // Example: id "42" gives "bumps_zhuanlan_42"; a null id gives "bumps_zhuanlan_null".
        return String.format("bumps_zhuanlan_%s", zhuanlanId);
    }



    public void loadData(boolean withProgress, boolean isLoadMore) {

        if (withProgress) {
            if (isLoadMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        // A non-append load starts from the first page with an empty list, so earlier entries are
        // dropped before the reply arrives.
        if (!isLoadMore) {
            pager.reset();
            entities.clear();
        }

        Map<String, String> params = new HashMap<>();
        loading = true;
        params.put("limit", String.valueOf(pager.getLimit()));
        params.put("offset", String.valueOf(pager.getOffset()));

        RequestClient.get(
            RestFullUtil.convertUrl("/a/zhuanlan/{zhuanlanId}.json", zhuanlanId), params,
                (ResponseCallback) new ZhuanlanLoadCallback(this, withProgress, isLoadMore));
    }

    final void handleResponse(ZhuanlanWithContent content, boolean withProgress, boolean isLoadMore){
        if(content != null){
            if (content.wikiContents != null && content.wikiContents.datas != null && !content.wikiContents.datas.isEmpty()) {
                List<KnowledgeEntity> entityList = KnowledgeConverter.convert(content.wikiContents.datas);
                entities.addAll(entityList);
                pager.update(content.wikiContents);
                pager.setTotalCount(content.wikiContents.totalCount);
                // The offset is the list size before this page: 10 kept plus 10 new gives 10, so
                // the view inserts; a first page gives 0 and a full rebind.
                notifyData(entities, entities.size() - entityList.size());
                view.setCanLoadMore(pager.hasMore(content.wikiContents));
                stopLoading(withProgress, isLoadMore);
            } else {
                // An empty page passes an empty list, so notifyData reports no data when nothing
                // is held and no more data otherwise.
                notifyData(new ArrayList<KnowledgeEntity>(), entities.size());
                stopLoading(withProgress, isLoadMore);
            }
            // The header is refreshed only on non-append loads.
            if(content.zhuanlan != null && !isLoadMore) {
                view.showZhuanlanHeaderInfo(content.zhuanlan);
            }
        } else {
            stopLoading(withProgress, isLoadMore);
        }
    }

    void handleError(boolean withProgress){
        view.showError();
        // The indicator to dismiss is chosen from the pager's state rather than from the original
        // request's flag.
        stopLoading(withProgress, pager.isNotFirstPage());
    }

    private void stopLoading(boolean withDialog, boolean isLoadMore){
        if (withDialog) {
            if (isLoadMore) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }


    /**
     * oldListCount 0 means a full rebind through onGetData; any other value means an append at
     * that position.
     */
    private void notifyData(List<KnowledgeEntity> entityList, int oldListCount) {
        if (entityList.size() > 0) {
            if (oldListCount == 0) {
                view.onGetData(entities);
            } else {
                view.onLoadMoreData(entities, oldListCount);
            }
        } else {
            if (entities.size() == 0) {
                view.showNoData();
            } else {
                if (entityList.size() == 0) {
                    view.showNoMoreData();
                }
            }
        }
    }

    public int getTotalCount() {
        return pager.getTotalCount();
    }

    public int toPosition(int adapterPosition) {
        // Identity mapping from adapter position to page position.
        return adapterPosition;
    }

    /**
     * Replaces the pager, copies the saved entries into the held list and shows them without a
     * request.
     */
    public void restoreState(ArrayList<KnowledgeEntity> entities, CommonPager pager) {
        this.pager = pager;
        this.entities.clear();
        this.entities.addAll(entities);
        view.onGetData(this.entities);
    }

    public ArrayList<KnowledgeEntity> getEntities() {
        return entities;
    }

    public CommonPager getPager() {
        return pager;
    }

    public boolean isLoading() {
        return loading;
    }
}
