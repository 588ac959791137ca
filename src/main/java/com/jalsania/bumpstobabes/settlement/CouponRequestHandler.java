/*
 * Handles the response to the usable-coupon request sent by
 * SettlementPresenter.requestCanUseCoupons. On success it merges the bean's data into its coupons,
 * groups them through CouponListBuilder and applies the preselected coupon. It then reports the
 * count held by CouponManager to the presenter's view. Both success and failure dismiss the
 * loading dialog that the request opened.
 */
package com.jalsania.bumpstobabes.settlement;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.coupon.CouponManager;
import com.jalsania.bumpstobabes.coupon.a.CouponListBuilder;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * 可用优惠券
 */
class CouponRequestHandler extends JsonResultHandler<CouponsBean> {

    final SettlementPresenter presenter;

    CouponRequestHandler(SettlementPresenter settlementPresenter) {
        this.presenter = settlementPresenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, CouponsBean data, Object extra) {
        handleSuccess(code, popup, data, extra);
    }

    public void handleSuccess(Code code, Popup popup, CouponsBean couponsBean, Object extra) {
        BaseActivity.requestDismissLoadingDialog();
        // A null body only dismisses the dialog, and the view's coupon count is left unchanged.
        if (couponsBean != null) {
            couponsBean.mergeDataToCoupon();
            CouponListBuilder.groupCoupons(couponsBean, true);
            CouponListBuilder.selectPreselectedCoupon();
            presenter.view.showCanUseCoupon(CouponManager.getInstance().getCoupons().size());
        }
    }

    @Override
    public void onFailure(Code code, Popup popup, Object data) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
