/*
 * Handles the list-page reply for ReturnGoodsPresenter.loadData: it appends the page to the
 * presenter's shared items, updates its pager and tells the view which state to show. The three
 * flags are fixed when the request is sent. showProgress says whether a progress indicator must be
 * removed, and footerLoading picks the footer over the dialog. showErrorView, set only for reset
 * loads, decides whether a failure replaces the list with the error view.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.refund.money.RefundInfoEntity;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

import java.util.List;

class ReturnGoodsListHandler extends SimpleNetHandler<CommonPagerBean<RefundInfoEntity>> {

    final ReturnGoodsPresenter presenter;

    final boolean showErrorView;

    final boolean showProgress;

    final boolean footerLoading;

    ReturnGoodsListHandler(final ReturnGoodsPresenter presenter, boolean showProgress, boolean footerLoading, boolean showErrorView) {
        super();
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.footerLoading = footerLoading;
        this.showErrorView = showErrorView;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, CommonPagerBean<RefundInfoEntity> response, Object reason) {
        onListLoaded(result, msg, response, reason);
    }

    public void onListLoaded(NetResult result, BTMsg msg, CommonPagerBean<RefundInfoEntity> bean, Object reason) {
        List<RefundInfoEntity> datas = presenter.extractDatas(bean);
        presenter.items.addAll(datas);
        presenter.pager.update(bean);
        // Checked after appending, so an empty load-more page still shows the earlier items
        // instead of the no-data view.
        if (presenter.items.size() > 0) {
            presenter.view.onGetData(presenter.items);
        } else {
            presenter.view.showNoData();
        }
        presenter.view.setCanLoadMore(presenter.pager.hasMore(bean));
        if (showProgress) {
            if (footerLoading) {
                presenter.view.cancelFooterLoading();
            } else {
                presenter.view.hideLoading();
            }
        }
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object reason) {
        // A failed load-more page keeps the list on screen and only drops the progress indicator.
        if (showErrorView) {
            presenter.view.showError();
        }
        if (showProgress) {
            if (footerLoading) {
                presenter.view.cancelFooterLoading();
            } else {
                presenter.view.hideLoading();
            }
        }
    }
}
