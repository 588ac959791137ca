/*
 * Receives the hot items response and pushes the merged result into the presenter's view. The
 * flags it holds are the ones requestData used to pick an indicator, so both outcomes close the
 * same footer or dialog that was opened, and close nothing when requestHasLoading was false.
 */
package com.jalsania.bumpstobabes.items.hot;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

import java.util.List;

class HotItemsNetHandler
    extends SimpleNetHandler<CommonPagerBean<Item>> {
    final HotItemsPresenter presenter;
    final boolean loadMore;
    final boolean requestHasLoading;

    HotItemsNetHandler(HotItemsPresenter presenter, boolean requestHasLoading, boolean loadMore) {
        this.presenter = presenter;
        this.requestHasLoading = requestHasLoading;
        this.loadMore = loadMore;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, CommonPagerBean<Item> bean, Object tag) {
        handleResult(result, msg, bean, tag);
    }

    public void handleResult(NetResult result, BTMsg msg, CommonPagerBean<Item> bean, Object tag) {
        List<Item> items = presenter.extractItems(bean);
        // New items are appended to the presenter's list, which requestData cleared beforehand on
        // a refresh, so a later page adds to the earlier ones.
        presenter.items.addAll(items);

        presenter.pager.update(bean);
        if (presenter.items.size() > 0) {
            presenter.view.onGetData(presenter.items);
        } else {
            presenter.view.showNoData();
        }
        // Load-more is re-enabled or disabled from this response after the pager has taken its
        // values.
        presenter.view.setCanLoadMore(presenter.pager.hasMore(bean));
        if (requestHasLoading) {
            if (loadMore) {
                presenter.view.cancelFooterLoading();
            } else {
                presenter.view.hideLoading();
            }
        }
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object tag) {
        presenter.view.showError();
        if (requestHasLoading) {
            if (loadMore) {
                presenter.view.cancelFooterLoading();
            } else {
                presenter.view.hideLoading();
            }
        }
    }
}
