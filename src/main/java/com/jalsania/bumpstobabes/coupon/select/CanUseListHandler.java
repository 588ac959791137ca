/*
 * Handles the response of the usable-coupon query that CouponRequester.queryUsableCoupons posts.
 * On success it merges the bean's data into its coupons when the bean is not null, then hands it,
 * possibly null, to the requester's query listener. Errors hand over the result detail. The
 * loading dialog is dismissed in both paths, whether or not a listener is set.
 */
package com.jalsania.bumpstobabes.coupon.select;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class CanUseListHandler extends SimpleNetHandler<CouponsBean> {

    final CouponRequester requester;

    CanUseListHandler(CouponRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, CouponsBean bean, Object tag) {

        deliverCoupons(result, msg, bean, tag);
    }

    public void deliverCoupons(NetResult result, BTMsg msg, CouponsBean couponsBean, Object tag) {
        if (requester.queryListener != null) {
            if (couponsBean != null) {
                couponsBean.mergeDataToCoupon();
            }
            requester.queryListener.onReqCouponsSuccess(couponsBean);
        }
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object tag) {
        if (requester.queryListener != null) {
            requester.queryListener.onReqCouponsError(result.getDetail());
        }
        BaseActivity.requestDismissLoadingDialog();
    }
}
