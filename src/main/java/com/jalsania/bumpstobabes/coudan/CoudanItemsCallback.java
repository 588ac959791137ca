/*
 * Receives the result of a coudan item-list request and hands it back to the presenter. It carries
 * the three flags the presenter fixed when sending the request, so the reply is handled in the
 * same mode.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.entity.net.CoudanItemsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CoudanItemsCallback extends NetResultHandler<CoudanItemsBean> {
    final CoudanPresenter presenter;
    final boolean isRefresh;
    final boolean showLoading;
    final boolean isLoadMore;

    CoudanItemsCallback(CoudanPresenter coudanPresenter, boolean openMore, boolean showLoading, boolean footerLoading) {
        this.presenter = coudanPresenter;
        this.isRefresh = openMore;
        this.showLoading = showLoading;
        this.isLoadMore = footerLoading;
    }

    @Override
    protected void onResultSuccess(Code code, Popup data, CoudanItemsBean response, Object extra) {
        handleItems(code, data, response, extra);
    }

    /**
     * A null body counts as no items. Only the loading indicator is hidden; the list, title and
     * filter stay unchanged.
     */
    protected void handleItems(Code code, Popup popup, CoudanItemsBean items, Object extra) {
        if (items != null) {
            presenter.onItemsLoaded(items, isRefresh, showLoading, isLoadMore);
        } else {
            presenter.hideLoadingState(showLoading, isLoadMore);
        }

    }

    @Override
    protected void onResultFailure(Code code, Popup data, Object extra) {
        // Failure always shows the error state. The presenter works out footer versus full loading
        // from its pager again, rather than taking it from isLoadMore.
        presenter.onLoadFailed(showLoading);
    }
}
