/*
 * Handles searches sent by requestSearch. On success it appends the page through onItemsLoaded,
 * updates the load-more state, and removes the footer spinner and overlay that requestSearch
 * showed. On failure it shows the error view and removes them as well.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class BrandSearchCallback extends NetResultHandler<SearchItemsBean> {
    final BrandDetailPresenter presenter;
    /**
     * True when the footer spinner was shown for this request, meaning the pager was past page one
     * when the request was sent.
     */
    final boolean loadMore;

    BrandSearchCallback(BrandDetailPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    protected void onResultSuccess(Code result, Popup popup, SearchItemsBean data, Object userTag) {
        handleSuccess(result, popup, data, userTag);
    }

    @Override
    protected void onResultFailure(Code result, Popup popup, Object userTag) {
        presenter.view.showError();
        // On failure, the footer check reads the pager's current state instead of the loadMore
        // flag.
        if (presenter.pager.isNotFirstPage()) {
            presenter.view.cancelFooterLoading();
        }
        if (presenter.loadingMore) {
            presenter.view.hideLoading();
        }
    }

    protected void handleSuccess(Code baseCode, Popup popup, SearchItemsBean data, Object userTag) {
        presenter.onItemsLoaded(data);
        presenter.view.setCanLoadMore(presenter.pager.hasMore(data.itemsWrapper));
        if (loadMore) {
            presenter.view.cancelFooterLoading();
        }
        // loadingMore is a presenter field, so it reflects the most recent requestSearch call.
        if (presenter.loadingMore) {
            presenter.view.hideLoading();
        }
    }
}
