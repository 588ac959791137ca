/*
 * Handles the server reply to a coupon activation sent by CouponPresenter.activateCoupon. On
 * success it calls mergeDataToCoupon on a non-null bean and passes the bean to the presenter's
 * activateView. On failure it passes the error detail instead. In both cases it then dismisses the
 * loading dialog that activateCoupon opened, even when activateView is null.
 */
package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ActivateCouponCallback extends NetResultHandler<CouponsBean>{

    final CouponPresenter presenter;

    ActivateCouponCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResultSuccess(Code code, Popup popUp, CouponsBean data, Object extra) {
        handleActivateSuccess(code, popUp, data, extra);
    }

    public void handleActivateSuccess(Code code, Popup popup, CouponsBean bean, Object extra) {
        if(presenter.activateView != null) {
            if(bean != null) {
                bean.mergeDataToCoupon();
            }
            // The view is called even when bean is null, so onActivateCouponSuccess must accept
            // null.
            presenter.activateView.onActivateCouponSuccess(bean);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultFailure(Code code, Popup popup, Object data) {
        if(presenter.activateView != null) {
            presenter.activateView.onActivateCouponError(code.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
