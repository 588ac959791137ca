package com.jalsania.bumpstobabes.items.coupon;

import com.jalsania.bumpstobabes.entity.net.SearchItemsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * Receives the result of one coupon search request and passes it back to the presenter, using the
 * flags captured when the request was sent. A non-null body goes to onResponse. A null body only
 * hides the loading indicator. A failure goes to onRequestError, which shows the error view.
 */
class CouponResultCallback extends NetResultHandler<SearchItemsBean> {
    final CouponPresenter mPresenter;
    /**
     * Holds the loadingMore value from sendRequest, which onResponse uses to choose the empty
     * state.
     */
    final boolean mRefresh;
    final boolean mRefreshLoading;
    /**
     * True when the request was for a page after the first. It makes onResponse keep earlier items
     * and selects the footer spinner when hiding.
     */
    final boolean mRequireClear;

    CouponResultCallback(CouponPresenter presenter, boolean refresh, boolean refreshLoading, boolean requireClear) {
        mPresenter = presenter;
        mRefresh = refresh;
        mRefreshLoading = refreshLoading;
        mRequireClear = requireClear;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SearchItemsBean data, Object dataString) {
        handleSuccess(code, popup, data, dataString);
    }

    protected void handleSuccess(Code code, Popup popup, SearchItemsBean bean, Object dataString) {
        if(bean != null) {
            mPresenter.onResponse(bean, mRefresh, mRefreshLoading, mRequireClear);
        } else {
            mPresenter.hideLoadingIndicator(mRefreshLoading,mRequireClear);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object data) {
        mPresenter.onRequestError(mRefreshLoading);
    }
}
