/*
 * Posts coupon requests built from the cart and routes their answers to one of two listeners. Each
 * constructor sets only one listener. A requester built for queries therefore leaves the
 * activation listener null, so its activation handler skips the callback, and the reverse also
 * holds. Both requests show a loading dialog before posting, and their handlers dismiss it.
 */
package com.jalsania.bumpstobabes.coupon.select;

import android.text.TextUtils;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.coupon.ActivateCouponView;
import com.jalsania.bumpstobabes.coupon.CouponsView;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.text.StringUtils;

/**
 * 优惠券相关请求对象
 */
public class CouponRequester {

    /**
     * Both listener fields are package-visible so the handlers in this package can read them
     * directly; one of them stays null, depending on which constructor ran.
     */
    CouponsView queryListener;
    ActivateCouponView activateListener;

    public CouponRequester(CouponsView listener) {
        queryListener = listener;
    }

    public CouponRequester(ActivateCouponView listener) {
        activateListener = listener;
    }

    /**
     * The cart JSON and fromType are always sent. The two discount-id JSON parameters are added
     * only when they are not empty, so an empty string sends nothing for them.
     */
    public void queryUsableCoupons(String cartGoodsJson, String cartOperRDiscountIdJson,
                                          String cartOperODiscountIdJson, String fromType) {
        BaseActivity.requestShowLoadingDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("cartInfo", cartGoodsJson);
        requestParams.put("fromType", fromType);
        if (!StringUtils.isEmpty(cartOperRDiscountIdJson)) {
            requestParams.put("cartOperRDiscountIdJson", cartOperRDiscountIdJson);
        }
        if (!StringUtils.isEmpty(cartOperODiscountIdJson)) {
            requestParams.put("cartOperODiscountIdJson", cartOperODiscountIdJson);
        }
        BTNetService.post("/a/user/coupon/can_use_list.json", requestParams, new CanUseListHandler(this));
    }

    public void activateCoupon(String couponCode, String cartGoodsJson,
                               String cartOperRDiscountIdJson, String cartOperODiscountIdJson, String fromType) {
        // An empty code only shows a prompt toast; nothing is posted and no loading dialog opens,
        // so no handler will be left to dismiss one.
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.showToast(R.string.coupon_input_coupon_number);
        } else {
            BaseActivity.requestShowLoadingDialog();
            RequestParams requestParams = new RequestParams();
            requestParams.put("cartInfo", cartGoodsJson);
            requestParams.put("code", couponCode);
            requestParams.put("notice", false);
            requestParams.put("fromType", fromType);
            if (!StringUtils.isEmpty(cartOperRDiscountIdJson)) {
                requestParams.put("cartOperRDiscountIdJson", cartOperRDiscountIdJson);
            }
            if (!StringUtils.isEmpty(cartOperODiscountIdJson)) {
                requestParams.put("cartOperODiscountIdJson", cartOperODiscountIdJson);
            }
            BTNetService.post("/a/user/coupon/activate.json", requestParams, new ActivateCouponHandler(this));
        }
    }
}
