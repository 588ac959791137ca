/*
 * Receives the sub-channel item response for SearchResultPresenter, handing success to
 * handleResult and failure to handleFailure with the loading flags captured when the request was
 * sent. It carries no brand data, so the brand view is left as it was.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ItemsResultCallback extends NetResultHandler<SearchItemsBean> {

    final SearchResultPresenter presenter;
    final boolean keepExistingResults;
    final boolean showLoadingView;
    final boolean loadingFooter;

    ItemsResultCallback(SearchResultPresenter presenter,
                        boolean keepExistingResults,
                        boolean showLoadingView,
                        boolean loadingFooter) {
        this.presenter = presenter;
        this.keepExistingResults = keepExistingResults;
        this.showLoadingView = showLoadingView;
        this.loadingFooter = loadingFooter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SearchItemsBean o, Object obj) {
        handleItemsResult(code, popup, o, obj);
    }

    protected void handleItemsResult(Code code, Popup popup, SearchItemsBean result, Object extra) {
        // Unlike BrandResultCallback, the result is not checked for null here and reaches
        // handleResult as is.
        presenter.handleResult(result, keepExistingResults, showLoadingView, loadingFooter);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object o) {
        presenter.handleFailure(showLoadingView);
    }
}
