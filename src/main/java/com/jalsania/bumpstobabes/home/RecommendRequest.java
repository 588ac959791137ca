/*
 * First-page request for recommended items on the main block. Cached and network results both go
 * to HomeDataManager.onItemsLoaded. A failure only hides the loading view, and only when the
 * manager shows one and no cache hit occurred.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.RecommendEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class RecommendRequest extends RequestManager.WrappedRequest<RecommendEntity> {

    final HomeDataManager dataManager;

    RecommendRequest(HomeDataManager dataManager, Map map, String path, RequestManager.RequestMethod requestMethod, Object extra) {
        super(map, path, requestMethod, extra);
        this.dataManager = dataManager;
    }

    @Override
    protected void onCacheHit(RecommendEntity data, Object extra) {
        handleRecommendCacheHit(data, extra);
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, RecommendEntity data, Object extra) {
        handleRecommendResponse(code, popup, data, extra);
    }

    /**
     * A null entity passes a null pager, which onItemsLoaded treats as an empty page. Loading is
     * hidden only when there was no cache hit and showLoading is set, because the cache path
     * already hid it.
     */
    public void handleRecommendResponse(Code code, Popup popup, RecommendEntity recommendEntity, Object extra) {
        CommonPagerBean<Item> commonPagerBean = null;
        if (recommendEntity != null) {
            commonPagerBean = recommendEntity.items;
        }
        dataManager.onItemsLoaded(commonPagerBean, !isHitCache() && dataManager.showLoading);
    }

    /**
     * With a cache hit the loading view was already handled, so a failure leaves it alone.
     */
    @Override
    public void onRequestFail(Code code, Popup popup, Object extra) {
        if (!isHitCache() && dataManager.showLoading) {
            dataManager.view.hideLoading();
        }
    }

    /**
     * Runs the base cache handling, then loads the cached page. Loading is hidden whenever
     * showLoading is set.
     */
    protected void handleRecommendCacheHit(RecommendEntity recommendEntity, Object extra) {
        super.onCacheHit(recommendEntity, extra);
        dataManager.onItemsLoaded(recommendEntity.items, dataManager.showLoading);
    }
}
