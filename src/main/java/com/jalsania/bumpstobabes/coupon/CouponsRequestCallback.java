/*
 * Handles the coupon list reply for CouponPresenter.loadCoupons. On success it calls
 * mergeDataToCoupon on a non-null bean and hands the bean to the presenter's couponsView; on
 * failure it hands over the error detail. In both cases it dismisses the loading dialog that
 * loadCoupons opened. A null couponsView skips only the view call, not the dismissal.
 */
package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CouponsRequestCallback extends NetResultHandler<CouponsBean>{

    final CouponPresenter presenter;

    CouponsRequestCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResultSuccess(Code code, Popup popUp, CouponsBean data, Object extra) {
        handleCouponsSuccess(code, popUp, data, extra);
    }

    public void handleCouponsSuccess(Code code, Popup popup, CouponsBean bean, Object extra) {
        if(presenter.couponsView != null) {
            if(bean != null) {
                bean.mergeDataToCoupon();
            }
            // A null bean is still passed on to the view.
            presenter.couponsView.onReqCouponsSuccess(bean);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultFailure(Code code, Popup popup, Object data) {
        if(presenter.couponsView != null) {
            presenter.couponsView.onReqCouponsError(code.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
