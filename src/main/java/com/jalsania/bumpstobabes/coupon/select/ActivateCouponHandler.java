/*
 * Handles the response of the coupon activation request that CouponRequester posts. On success it
 * merges the bean's data into its coupons when the bean is not null, then passes it to the
 * requester's activation listener. On error it passes the result detail instead. In both paths the
 * loading dialog shown before the request is dismissed, even when no listener is set.
 */
package com.jalsania.bumpstobabes.coupon.select;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class ActivateCouponHandler extends SimpleNetHandler<CouponsBean> {

    final CouponRequester requester;

    ActivateCouponHandler(CouponRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, CouponsBean bean, Object tag) {
        deliverActivation(result, msg, bean, tag);
    }

    public void deliverActivation(NetResult result, BTMsg msg, CouponsBean couponsBean, Object tag) {
        if (requester.activateListener != null) {
            if (couponsBean != null) {
                couponsBean.mergeDataToCoupon();
            }
            requester.activateListener.onActivateCouponSuccess(couponsBean);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object tag) {
        if (requester.activateListener != null) {
            requester.activateListener.onActivateCouponError(result.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
