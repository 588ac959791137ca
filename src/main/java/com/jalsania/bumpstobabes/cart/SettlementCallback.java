/*
 * Receives the reply to the order request made by CartManager.generateOrder. On success it opens
 * the "settlement" route with the original item params, two discount JSON strings built from the
 * response and type "1", then tells the caller's callback. On failure the callback hears only when
 * the server sent a popup.
 */
package com.jalsania.bumpstobabes.cart;

import android.content.Context;

import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.router.BTRouter;

class SettlementCallback extends NetResultHandler<SettlementBean> {
    final CartManager manager;
    final Context context;
    final String itemParams;
    final CartManager.CartOperationCallback callback;

    SettlementCallback(CartManager _this, Context context, String itemParams, CartManager.CartOperationCallback callback) {
        super();
        this.manager = _this;
        this.context = context;
        this.itemParams = itemParams;
        this.callback = callback;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SettlementBean data, Object extra) {
        onSettlementSuccess(code, popup, data, extra);
    }

    protected void onSettlementSuccess(Code code, Popup popup, SettlementBean data, Object extra) {
        // prepareDiscountIDJSON runs before the two makeDiscountIDJSON calls, whose arguments 1
        // and 3 fill rDiscountIDJSON and oDiscountIDJSON respectively.
        data.prepareDiscountIDJSON();
        BTRouter.startAction(context, "settlement", new String[]{"itemInfo", itemParams,
                "rDiscountIDJSON", data.makeDiscountIDJSON(1), "oDiscountIDJSON",
                data.makeDiscountIDJSON(3), "type", String.valueOf(1)});
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object data) {
        // A failure without a popup is not passed on; with a popup, its content becomes the
        // failure text.
        if (callback != null && popup != null) {
            callback.onFailure(popup.content);
        }
    }
}
