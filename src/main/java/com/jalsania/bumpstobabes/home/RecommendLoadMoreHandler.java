/*
 * Handles the reply to HomeDataManager.loadMore. It appends the page to the manager's list,
 * advances paging and tells the view where the new rows start. The footer spinner is cancelled on
 * success, on an empty reply and on error.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.RecommendEntity;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class RecommendLoadMoreHandler extends SimpleNetHandler<RecommendEntity> {

    final HomeDataManager dataManager;
    /**
     * List length captured when loadMore sent the request; the view uses it as the start of the
     * new rows.
     */
    final int size;

    RecommendLoadMoreHandler(HomeDataManager dataManager, int size) {
        this.dataManager = dataManager;
        this.size = size;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, RecommendEntity netBean, Object tag) {
        handleRecommendResult(netResult, btMsg, netBean, tag);
    }

    /**
     * A null entity or null item page changes nothing except cancelling the footer. Here the list
     * is appended before the view is told, whereas onItemsLoaded tells the view first.
     */
    public void handleRecommendResult(NetResult result, BTMsg btMsg, RecommendEntity recommendEntity, Object tag) {
        if (recommendEntity != null && recommendEntity.items != null) {
            dataManager.items.addAll(recommendEntity.items.datas);

            dataManager.updatePaging(recommendEntity.items);

            dataManager.view.onLoadedMoreData(size, recommendEntity.items.datas);

            dataManager.view.cancelFooterLoading();
        } else {
            dataManager.view.cancelFooterLoading();
        }
    }

    @Override
    public void onResultError(NetResult result, BTMsg btMsg, Object tag) {
        dataManager.view.showError();

        dataManager.view.cancelFooterLoading();
    }
}
