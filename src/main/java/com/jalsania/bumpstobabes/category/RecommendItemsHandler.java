/*
 * Receives a page of recommended items for CategoryItemsPresenter, appends it to the presenter's
 * items and paging, and tells the view which rows were added.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.RecommendEntity;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class RecommendItemsHandler extends SimpleNetHandler<RecommendEntity> {
    private final CategoryItemsPresenter owner;
    /**
     * Item count before the request, used as the position where the new rows are inserted.
     */
    private final int size;

    RecommendItemsHandler(CategoryItemsPresenter owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg rawMsg, RecommendEntity data, Object extra) {
        handleResult(netResult, rawMsg, data, extra);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg rawMsg, Object extra) {
        owner.view.showError();
        owner.view.cancelFooterLoading();

    }

    public void handleResult(NetResult netResult, BTMsg rawMsg, RecommendEntity data, Object extra) {
        if (data == null || data.items == null) {
            // Footer loading is cancelled on every path, including an empty or missing page.
            owner.view.cancelFooterLoading();
            return;
        }

        // Appended before the view is notified, so onLoadedMoreData sees a list that already holds
        // the new rows.
        owner.items.addAll(data.items.datas);
        owner.handleItemPage(data.items);

        owner.view.onLoadedMoreData(size, data.items.datas);
        owner.view.cancelFooterLoading();
    }

}
