/*
 * Receives the brand-aware search response for SearchResultPresenter and routes it: brand detail
 * to updateBrand, the item results to handleResult, and failures to handleFailure. The three flags
 * are captured when dispatchRequest sends the request, so the response is handled in the same
 * loading mode it started in.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.entity.net.SearchItemsWithBrandBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class BrandResultCallback extends NetResultHandler<SearchItemsWithBrandBean> {

    final SearchResultPresenter presenter;
    final boolean keepExistingResults;
    final boolean showLoadingView;
    final boolean loadingFooter;

    BrandResultCallback(SearchResultPresenter presenter,
                        boolean keepExistingResults,
                        boolean showLoadingView,
                        boolean loadingFooter) {
        this.presenter = presenter;
        this.keepExistingResults = keepExistingResults;
        this.showLoadingView = showLoadingView;
        this.loadingFooter = loadingFooter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SearchItemsWithBrandBean o, Object obj) {
        handleBrandResult(code, popup, o, obj);
    }

    protected void handleBrandResult(Code code, Popup popup, SearchItemsWithBrandBean result, Object obj) {
        // A null result skips both the brand and the item update and only takes down whatever
        // loading indicator the request showed.
        if (result != null) {
            presenter.updateBrand(result.brandDetail);
            presenter.handleResult(result.tSearchResult, keepExistingResults, showLoadingView, loadingFooter);
        } else {
            presenter.finishLoading(showLoadingView, loadingFooter);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object o) {
        presenter.handleFailure(showLoadingView);
    }
}
