/*
 * Receives one page of the refund list from the network and updates the presenter and its view. On
 * success the page is parsed and appended to the presenter's list, which the adapter also
 * displays. The pager is advanced, and load-more is switched on only while more pages exist. The
 * handler then hides whichever indicator loadData showed. Finally it shows either the list or the
 * no-data screen. On error it shows the error screen only for refreshes and re-arms paging.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class RefundListNetHandler extends SimpleNetHandler<CommonPagerBean<JSONObject>> {
    final RefundRecordsPresenter presenter;
    final boolean showIndicator;
    final boolean useFooterIndicator;
    final boolean refreshing;

    RefundListNetHandler(RefundRecordsPresenter presenter, boolean showLoadingDialog, boolean fromFooterDialog, boolean isRefresh) {
        this.presenter = presenter;
        showIndicator = showLoadingDialog;
        useFooterIndicator = fromFooterDialog;
        refreshing = isRefresh;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg requestMsg, CommonPagerBean<JSONObject> data, Object obj) {
        handlePage(result, requestMsg, data, obj);
    }

    public void handlePage(NetResult result, BTMsg requestMsg, CommonPagerBean<JSONObject> data, Object obj) {
        // When the page or its datas list is null, nothing is appended and no indicator is hidden.
        // The view still gets the list or the no-data screen below.
        if (data != null && data.datas != null) {
            presenter.refundInfos.addAll(presenter.parseRefundInfos(data));
            presenter.pagingHelper.update(data);
            presenter.view.setCanLoadMore(presenter.pagingHelper.hasMore(data));

            // useFooterIndicator is the same flag loadData used to choose between the footer
            // spinner and the dialog, so the matching one is dismissed.
            if (showIndicator) {
                if (useFooterIndicator) presenter.view.cancelFooterLoading();
                else presenter.view.hideLoading();
            }
        }

        // This checks the whole accumulated list, not just this page. An empty later page still
        // shows the earlier rows.
        if (presenter.refundInfos.size() > 0) presenter.view.onGetData(presenter.refundInfos);
        else presenter.view.showNoData();
    }

    @Override
    public void onResultError(NetResult result, BTMsg requestMsg, Object object) {
        // A failed next-page load keeps the rows already shown. Only a failed refresh swaps in the
        // error view.
        if (refreshing) presenter.view.showError();
        if (showIndicator) {
            if (useFooterIndicator) presenter.view.cancelFooterLoading();
            else presenter.view.hideLoading();
        }
        // Re-enables loading more and clears the listener's loading flag, so the next scroll to
        // the bottom retries the request.
        presenter.view.setCanLoadMore(true);
    }
}
