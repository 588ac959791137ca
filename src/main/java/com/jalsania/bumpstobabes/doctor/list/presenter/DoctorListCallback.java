/*
 * Handles the response to one doctor-list request for the offset it was created with. Both
 * outcomes first close the loading dialog opened by fetchDoctors; a success, even with a null
 * body, goes to the presenter's handleResult, and a failure shows the error view only for the
 * first page.
 */
package com.jalsania.bumpstobabes.doctor.list.presenter;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;

class DoctorListCallback extends NetResultHandler<CommonPagerBean<DoctorListItemBean>> {
    final DoctorListPresenter presenter;
    final int offset;

    DoctorListCallback(DoctorListPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CommonPagerBean<DoctorListItemBean> data, Object params) {
        CommonPagerBean<DoctorListItemBean> serverPagerBean = data;
        handleSuccess(code, popup, serverPagerBean, params);
    }

    protected void handleSuccess(Code code, Popup popup, CommonPagerBean<DoctorListItemBean> serverPagerBean, Object params) {
        BaseActivity.requestDismissLoadingDialog();
        // A null body becomes an empty bean, so handleResult still runs and the screen shows its
        // empty state.
        if (serverPagerBean == null) {
            serverPagerBean = new CommonPagerBean<>();
        }
        presenter.handleResult(serverPagerBean, offset == 0);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object params) {
        BaseActivity.requestDismissLoadingDialog();
        // Offset 0 means nothing was loaded before this request; a failure on a later page leaves
        // the rows already shown.
        if (offset == 0) {
            presenter.view.showNetErrorView();
        }
    }
}
