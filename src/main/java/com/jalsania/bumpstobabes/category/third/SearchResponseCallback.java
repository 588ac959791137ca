/*
 * Carries the flags of one search request and routes its reply back to SearchResultPresenter. The
 * three constructor flags go to onSearchSuccess in order, so the third one arrives there as the
 * presenter's loadMore argument.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.entity.net.SearchItemsWithBrandBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SearchResponseCallback extends NetResultHandler<SearchItemsWithBrandBean> {

    final SearchResultPresenter presenter;

    final boolean showFilter;

    final boolean showLoading;

    final boolean footerLoading;

    SearchResponseCallback(SearchResultPresenter presenter, boolean showFilter, boolean showLoading, boolean footerLoading) {
        this.presenter = presenter;
        this.showFilter = showFilter;
        this.showLoading = showLoading;
        this.footerLoading = footerLoading;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SearchItemsWithBrandBean response, Object context) {
        onSearchResponse(code, popup, response, context);
    }

    /**
     * A null response only hides the loading indicator. It shows no error and leaves the items
     * unchanged.
     */
    protected void onSearchResponse(Code code, Popup popup, SearchItemsWithBrandBean response, Object context) {
        if (response != null) {
            presenter.onSearchSuccess(response.tSearchResult, showFilter, showLoading, footerLoading);
        } else {
            presenter.hideLoadingState(showLoading, footerLoading);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object context) {
        // Only showLoading is passed, and the presenter works out which indicator to hide from its
        // pager.
        presenter.handleError(showLoading);
    }
}
