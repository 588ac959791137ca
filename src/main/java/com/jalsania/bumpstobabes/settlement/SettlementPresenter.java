/*
 * Drives the settlement screen by building request parameters for four calls: the settlement data,
 * the usable-coupon count, the consignee's real-name records and order creation. It sends these
 * through BTNetService or RequestClient, and the handler classes report the results back through
 * the SettlementView interface. The presenter keeps the current address and the real-name flag,
 * which together decide whether a real-name lookup runs, and it can save and restore both through
 * a Bundle. setNeedRealName should be called before requestRealNameFromAddress2, because the
 * latter hides the real-name view whenever the flag is false.
 */
package com.jalsania.bumpstobabes.settlement;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.net.MakeOrderBean;
import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.text.StringUtils;

import java.util.HashMap;

/**
 * 结算页Presenter实现
 */
public class SettlementPresenter {

    private static final String TAG = "SettlementPresenter";

    /**
     * These are endpoint paths passed to the network services; gener_order2 is picked when
     * generateOrder is called with isMultiOrder set.
     */
    private static final String MAKE_ORDER_API = "/a/pay/make_order.json";
    private static final String GENER_ORDER_API = "/a/cart/gener_order.json";
    private static final String GENER_ORDER_API_2 = "/a/cart/gener_order2.json";
    private static final String REAL_NAME_URL = "/a/user/realname/conform_realname.json";
    private static final String COUPON_CAN_USE_LIST = "/a/user/coupon/can_use_list.json";


// ------------------------------ FIELDS ------------------------------

    SettlementView view;

    /**
     * 当前地址
     */
    private Address currentAddress;

    /**
     * 是否需要展示实名制
     */
    private boolean needRealName;

// --------------------------- CONSTRUCTORS ---------------------------

    public SettlementPresenter(SettlementView view) {
        this.view = view;
    }

// -------------------------- OTHER METHODS --------------------------

    /**
     * 根据地址获取实名制信息
     *
     * @param address  地址对象
     * @param isForced 是否强制刷新
     */
    public void requestRealNameFromAddress2(Address address, boolean isForced) {
        // A lookup is redone only when it is forced, when either address is null, when the address
        // id or name differs, or when the stored name is empty. For example, the same id 7 with an
        // unchanged name falls to the else branch, which only swaps in the new object without
        // sending a request.
        if (isForced
                || currentAddress == null
                || address == null
                || currentAddress.id != address.id
                || TextUtils.isEmpty(currentAddress.name)
                || !currentAddress.name.equals(address.name)) {

            // The address is stored before the needRealName check, so the latest address is
            // remembered even when real-name is off.
            currentAddress = address;
            // 如果无需实名制则隐藏实名制View
            if (!needRealName) {
                view.hideRealNameView();
                return;
            }

            if (currentAddress == null) {
                // 无地址时展示无地址的实名制View
                Log.d(TAG, "requestRealNameFromAddress() called with: address = is null !");
                view.showRealNameWithNoAddress();
            } else {
                // 有地址时显示加载View
                view.showRealNameLoadingView();

                RequestParams requestParams = new RequestParams();
                requestParams.put("consigneeName", currentAddress.name);
                // RealNameRequestHandler later calls view.showRealNames, which replaces the
                // loading view shown just above.
                BTNetService.get(REAL_NAME_URL, requestParams, new RealNameRequestHandler(this));
            }
        } else {
            currentAddress = address;
        }
    }

    /**
     * 获取结算页数据
     *
     * @param isMultiOrder   是否使用 gener_order2 接口
     * @param cartInfo       购买的sku
     * @param cRDiscountJson rDiscount
     * @param cODiscountJson oDiscount
     * @param couponNo       优惠券Id
     */
    public void generateOrder(boolean isMultiOrder, String cartInfo, String cRDiscountJson,
                              String cODiscountJson, long couponNo) {
        // This overload defaults isNeedLoading to true, so the loading dialog is shown here and
        // later dismissed by the handler.
        generateOrder(isMultiOrder, cartInfo, cRDiscountJson, cODiscountJson, couponNo, true);
    }

    public void generateOrder(boolean isMultiOrder, String cartInfo, String cRDiscountJson,
                              String cODiscountJson, long couponNo, boolean isNeedLoading) {
        // isNeedLoading is also passed to SettlementRequestHandler, so the handler only dismisses
        // a dialog that this call opened.
        if (isNeedLoading) {
            BaseActivity.requestShowLoadingDialog();
        }
        RequestParams params = new RequestParams();
        params.put("params", cartInfo);
        if (!StringUtils.isEmpty(cRDiscountJson)) {
            params.put("cartOperRDiscountIdJson", cRDiscountJson);
        }
        if (!StringUtils.isEmpty(cODiscountJson)) {
            params.put("cartOperODiscountIdJson", cODiscountJson);
        }
        // A couponNo of 0 or below adds no couponId, while a couponNo of 123 is sent as the string
        // "123".
        if (couponNo > 0) {
            params.put("couponId", String.valueOf(couponNo));
        }
        String orderUrl;
        if (isMultiOrder) {
            orderUrl = GENER_ORDER_API_2;
        } else {
            orderUrl = GENER_ORDER_API;
        }
        BTNetService.post(orderUrl, params, new SettlementRequestHandler(this, isNeedLoading));
    }

    /**
     * 请求创建订单
     *
     * @param cartInfo                 sku信息
     * @param coupon                   优惠券id
     * @param buyType                  购买方式类型
     * @param dicoupon                 配送日期类型
     * @param consigneeId              地址id
     * @param realNameId               实名制记录id
     * @param invoiceType              发票类型
     * @param invoiceTitle             发票抬头
     * @param bUserRemark              用户备注
     * @param bGiftPresenter           礼物赠送人
     * @param bWishes                  赠送留言
     * @param isGift                   是否是礼物
     * @param skuRDiscountIdJsonString rdiscount
     * @param skuODiscountIdJsonString odiscount
     */
    public void makeOrder(String cartInfo, String coupon, int buyType, int dicoupon,
                          String consigneeId, String realNameId, int invoiceType, String invoiceTitle,
                          String bUserRemark, String bGiftPresenter, String bWishes,
                          boolean isGift, String skuRDiscountIdJsonString, String skuODiscountIdJsonString) {
        RequestParams params = new RequestParams();
        params.put("params", cartInfo);
        // Unlike in generateOrder, couponId and the other base fields are put unconditionally,
        // whatever their value; only the two discount JSON strings are optional.
        params.put("couponId", coupon);
        params.put("fromType", buyType);
        params.put("deliveryDayType", dicoupon);
        params.put("consigneeInfoId", consigneeId);
        params.put("invoiceType", invoiceType);
        params.put("invoiceTitle", invoiceTitle);
        params.put("userRemark", bUserRemark);
        params.put("realnameId", realNameId);

        // For a gift, giftType is 1 and presenter and wishes are sent; otherwise giftType is 0 and
        // neither field is sent.
        if (isGift) {
            params.put("giftType", 1);
            params.put("presenter", bGiftPresenter);
            params.put("wishes", bWishes);
        } else {
            params.put("giftType", 0);
        }
        if (!StringUtils.isEmpty(skuRDiscountIdJsonString)) {
            params.put("orderSkuRDiscountIdJson", skuRDiscountIdJsonString);
        }
        if (!StringUtils.isEmpty(skuODiscountIdJsonString)) {
            params.put("orderSkuODiscountIdJson", skuODiscountIdJsonString);
        }
        // The dialog is shown just before posting, and MakeOrderRequestHandler dismisses it on
        // both success and error.
        BaseActivity.requestShowLoadingDialog();
        BTNetService.post(MAKE_ORDER_API, params, new MakeOrderRequestHandler(this));
    }

    /**
     * 获取可用优惠券数量并展示
     */
    public void requestCanUseCoupons(String cartInfo, String rdiscount, String odiscount, String fromType) {
        // Unlike the other requests, this one goes through RequestClient with a plain HashMap, and
        // CouponRequestHandler dismisses the dialog opened here.
        BaseActivity.requestShowLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("cartInfo", cartInfo);
        params.put("fromType", fromType);
        if (!StringUtils.isEmpty(rdiscount)) {
            params.put("cartOperRDiscountIdJson", rdiscount);
        }
        if (!StringUtils.isEmpty(odiscount)) {
            params.put("cartOperODiscountIdJson", odiscount);
        }
        RequestClient.get(COUPON_CAN_USE_LIST, params, new CouponRequestHandler(this));
    }

    public Address getCurrentAddress() {
        return currentAddress;
    }

    public String getCurrentAddressName() {
        // Returns an empty string rather than null when no address is set.
        return getCurrentAddress() == null ? "" : getCurrentAddress().name;
    }

    public boolean isNeedRealName() {
        return needRealName;
    }

    /**
     * 设置是否需要实名制
     */
    public void setNeedRealName(boolean needRealName) {
        // Turning the flag off hides the real-name view at once. Turning it on shows nothing until
        // requestRealNameFromAddress2 runs, and that method only does a lookup when isForced is
        // true or the address has changed.
        this.needRealName = needRealName;

        if (!this.needRealName) {
            view.hideRealNameView();
        }
    }

    public void saveState(Bundle outState) {
        // These keys must match the ones read in restoreState; the Address is stored as a
        // Parcelable.
        outState.putParcelable("mCurrentAddress", currentAddress);
        outState.putBoolean("mNeedRealName", needRealName);
    }

    public void restoreState(Bundle savedInstanceState) {
        // Restores the address and the flag without calling the view, so the real-name view is not
        // refreshed here.
        currentAddress = savedInstanceState.getParcelable("mCurrentAddress");
        needRealName = savedInstanceState.getBoolean("mNeedRealName");
    }


// -------------------------- INNER CLASSES --------------------------

    public interface SettlementView {
        void showCanUseCoupon(int num);

        void onSettlementSuccess(SettlementBean settlementBean);

        void onSettlementError(String msg);

        void onCommitOrderError(String detail);

        void onCommitOrderSuccess(MakeOrderBean makeOrderBean);

        void showRealNameLoadingView();

        /**
         * RealNameRequestHandler passes -1 for visibity on both success and error.
         */
        void showRealNames(RealNameSelectionEntity realNameSelectionEntity, int visibity);

        void showRealNameWithNoAddress();

        void hideRealNameView();
    }

}
