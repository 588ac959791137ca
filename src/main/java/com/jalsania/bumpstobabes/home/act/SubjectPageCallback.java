/*
 * Handles replies to HomePresenter.loadMore. Success appends the page and failure reports an
 * error. Both close the footer, since they pass showLoading and loadMore as true, and both then
 * clear mIsLoading so the next scroll to the bottom can page again.
 */
package com.jalsania.bumpstobabes.home.act;

import com.jalsania.bumpstobabes.entity.Subject;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SubjectPageCallback extends JsonResultHandler<CommonPagerBean<Subject>> {

    final HomePresenter mPresenter;

    SubjectPageCallback(HomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, CommonPagerBean<Subject> dataBean, Object extra) {
        handleResponse(code, popup, dataBean, extra);
    }

    public void handleResponse(Code code,
                               Popup popup,
                               CommonPagerBean<Subject> bo,
                               Object extra) {
        mPresenter.handleSubjectPage(bo, true, true);
        // Cleared only after the page is handled, so a load triggered during dispatch is still
        // refused.
        mPresenter.mIsLoading = false;
    }

    @Override
    public void onFailure(Code code, Popup popup, Object extra) {
        mPresenter.handleLoadError(true, true);
        mPresenter.mIsLoading = false;
    }
}
