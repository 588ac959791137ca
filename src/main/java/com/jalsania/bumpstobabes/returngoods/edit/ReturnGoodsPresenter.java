/*
 * Validates a filled ReturnGoodsParams against the order info and posts it to the return-goods
 * endpoint. validateParams returns the code of the first failing check, or CODE_SUCCESS, and the
 * activity maps each code to a toast. submitReturnGoods puts the view into loading before posting,
 * and ApplyResultHandler ends loading when the response arrives.
 */
package com.jalsania.bumpstobabes.returngoods.edit;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.text.StringUtils;

public class ReturnGoodsPresenter {
    /**
     * Result codes of validateParams: zero for success and a distinct negative value for each
     * failed check.
     */
    public static final int CODE_SUCCESS = 0x00;

    public static final int CODE_NUMBER_INVALID = -0x01;

    public static final int CODE_PRICE_INVALID = -0x02;

    public static final int CODE_REASON_INVALID = -0x03;

    public static final int CODE_DESCRIPTION_TOO_SHORT = -0x04;

    public static final int CODE_DESCRIPTION_TOO_LONG = -0x05;

    public static final int CODE_IMAGES_TOO_MANY = -0x06;

    public static final int CODE_ORDER_ID_EMPTY = -0x07;

    public static final int CODE_ORDERSKU_ID_EMPTY = -0x08;

    ReturnGoodsView view;

    public ReturnGoodsPresenter(ReturnGoodsView view) {
        super();
        this.view = view;
    }

    /**
     * @return 返回码
     */
    public int validateParams(ReturnGoodsParams params, ReturnGoodsInfo orderInfo) {
        if (params.num < 1) {
            return CODE_NUMBER_INVALID;
        }

        if (params.num > orderInfo.num) {
            return CODE_NUMBER_INVALID;
        }

        if (params.reason == null || "".equals(params.reason)) {
            return CODE_REASON_INVALID;
        }

        // An empty description passes. A non-empty one needs at least 10 characters, so 9
        // characters returns CODE_DESCRIPTION_TOO_SHORT.
        if (params.content != null && !"".equals(params.content)) {
            if (params.content.length() < 10) {
                return CODE_DESCRIPTION_TOO_SHORT;
            }
        }

        if (params.content.length() > 500) {
            return CODE_DESCRIPTION_TOO_LONG;
        }

        if (params.pictures != null && params.pictures.size() > 3) {
            return CODE_IMAGES_TOO_MANY;
        }

        if (params.orderId == 0) {
            return CODE_ORDER_ID_EMPTY;
        }

        if (params.orderSkuId == 0) {
            return CODE_ORDERSKU_ID_EMPTY;
        }

        if (StringUtils.isEmpty(params.price)) {
            return CODE_PRICE_INVALID;
        }

        return CODE_SUCCESS;
    }

    public void submitReturnGoods(ReturnGoodsParams params) {
        view.startLoading();

        RequestParams rp = new RequestParams();
        rp.put("orderId", params.orderId);
        rp.put("orderSkuId", params.orderSkuId);
        rp.put("num", params.num);
        rp.put("returnGoodsMoney", params.price);
        rp.put("returnGoodsReason", params.reason);
        rp.put("returnGoodsContent", params.content);
        // Picture URLs go as a single string built by ParamUtil.listToString.
        rp.put("pictures", ParamUtil.listToString(params.pictures));

        BTNetService.post("/a/return_goods.json", rp, new ApplyResultHandler(this));
    }
}
