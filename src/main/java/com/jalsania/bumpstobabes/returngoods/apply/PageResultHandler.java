/*
 * Receives the response to one list request and applies it to the presenter. On success the page
 * is merged, the rows are rebuilt, and the footer and dialog shown for this request are removed.
 * On error only that loading UI is undone. The error view appears only for the first page, so a
 * failed later page keeps the rows already shown.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import android.util.Log;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.refund.apply.ReturnGoodsApplyBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class PageResultHandler extends SimpleNetHandler<CommonPagerBean<ReturnGoodsApplyBean>> {
    /**
     * Holds the request's offset, not a page number; 0 marks the first page.
     */
    final int page;
    final ApplyReturnListPresenter presenter;
    final boolean showLoading;

    PageResultHandler(ApplyReturnListPresenter presenter, int page, boolean showLoading) {
        this.presenter = presenter;
        this.page = page;
        this.showLoading = showLoading;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg btMsg, CommonPagerBean<ReturnGoodsApplyBean> netBean, Object o) {
        handlePage(result, btMsg, (CommonPagerBean<ReturnGoodsApplyBean>)netBean, o);
    }

    public void handlePage(NetResult result, BTMsg btMsg, CommonPagerBean<ReturnGoodsApplyBean> returnGoodsApplyBeanCommonPagerBean, Object o) {
        Log.d("ApplyPresenter", "onResultSuccess() called with: " + "result = [" + result + "], msg = [" + btMsg + "], bean = [" + returnGoodsApplyBeanCommonPagerBean + "], tag = [" + o + "]");
        // The merge must come before refreshItems, which reads the merged page.
        presenter.mergePage(returnGoodsApplyBeanCommonPagerBean);

        presenter.refreshItems();

        presenter.hideLoadMoreFooter(page);

        if (showLoading) BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult result, BTMsg btMsg, Object o) {
        presenter.hideLoadMoreFooter(page);

        if (showLoading) BaseActivity.requestDismissLoadingDialog();

        Log.d("ApplyPresenter", "onResultError() called with: " + "result = [" + result + "], msg = [" + btMsg + "], tag = [" + o + "]");
        if (page == 0) {
            presenter.view.showNetErrorView();
        } else {
            Log.d("ApplyPresenter", "net error , so request more error ! just ignore");
        }
    }
}
