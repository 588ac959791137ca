/*
 * Reply handler for the red-point read request sent by CouponPresenter.markRedPointRead. Its
 * success and failure handlers have empty bodies, so the reply changes no state. No loading dialog
 * was opened for this request, so none needs dismissing.
 */
package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class RedPointReadCallback extends NetResultHandler<CouponsBean> {

    final CouponPresenter presenter;

    RedPointReadCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResultSuccess(Code code, Popup popup, CouponsBean data, Object extra) {
        handleReadSuccess(code, popup, data, extra);
    }

    public void handleReadSuccess(Code code, Popup popup, CouponsBean bean, Object extra) {

    }

    @Override
    public void onResultFailure(Code code, Popup popup, Object data) {

    }
}
