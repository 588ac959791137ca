/*
 * Sends the three coupon requests through RequestClient and hands each reply to a callback that
 * reads this presenter's view fields. The list reply goes to couponsView and the activation reply
 * to activateView; the red-point read reply reaches no view. Requests that open the loading dialog
 * rely on their callback to dismiss it.
 */
package com.jalsania.bumpstobabes.coupon;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @file CouponPresenter.java
 * @brief 优惠券逻辑处理
 */
public class CouponPresenter {

    CouponsView couponsView;
    ActivateCouponView activateView;

    public CouponPresenter(ActivateCouponView activateView, CouponsView couponsView) {
        this.activateView = activateView;
        this.couponsView = couponsView;
    }

    /**
     * Leaves activateView null, so an activation reply only dismisses the dialog and reaches no
     * view.
     */
    public CouponPresenter(CouponsView couponsView) {
        this.couponsView = couponsView;
    }

    public void loadCoupons() {
        BaseActivity.requestShowLoadingDialog();
        RequestClient.get("/a/user/coupon/list.json", new CouponsRequestCallback(this));
    }

    public void markRedPointRead() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        RequestClient.get("/a/red_point/read.json", paramsMap , new RedPointReadCallback(this));
    }

    public void activateCoupon(String couponNumber) {
        // A null or empty number shows a prompt toast and sends nothing, so no dialog is opened
        // that would need dismissing.
        if(TextUtils.isEmpty(couponNumber)) {
            ToastUtils.showToast(R.string.coupon_input_coupon_number);
        } else {
            BaseActivity.requestShowLoadingDialog();
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("code", couponNumber);
            paramsMap.put("notice","false");
            RequestClient.get("/a/user/coupon/activate.json", paramsMap, new ActivateCouponCallback(this));
        }
    }
}
