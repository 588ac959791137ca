/*
 * Receives the result of an item search and updates the presenter and its view. Success hands the
 * bean to the presenter, then removes the footer spinner for load-more requests and dismisses the
 * loading dialog while the presenter's loading flag is set; failure shows the error view and
 * undoes the same two indicators.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SearchItemsCallback extends NetResultHandler<SearchItemsBean> {

    final SubChannelPresenter presenter;

    final boolean loadMore;

    SearchItemsCallback(SubChannelPresenter presenter, boolean more) {
        super();
        this.presenter = presenter;
        this.loadMore = more;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SearchItemsBean o, Object requestTag) {

        SearchItemsBean result = o;

        handleSearchResult(code, popup, result, requestTag);

    }

    protected void handleSearchResult(Code code, Popup popup, SearchItemsBean result, Object requestTag) {

        presenter.onItemsLoaded(result);

        // loadMore is fixed at construction, so the footer is only cancelled by callbacks created
        // for paging requests.
        if (loadMore) {
            presenter.view.cancelFooterLoading();
        }
        if (presenter.loading) {
            presenter.view.hideLoading();
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object requestTag) {

        presenter.view.showError();
        // On failure the footer check uses the pager's page position instead of the loadMore flag.
        if (presenter.pager.isNotFirstPage()) {
            presenter.view.cancelFooterLoading();
        }

        if (presenter.loading) {
            presenter.view.hideLoading();
        }
    }
}
