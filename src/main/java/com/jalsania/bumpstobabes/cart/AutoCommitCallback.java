/*
 * Handles the reply to an automatic commit started from CartFragment. On success it opens the
 * "settlement" route with the item params and discount JSON stored on the fragment and type "0",
 * then clears those fields. The response body is not read, and a failure does nothing, so the
 * fields stay set.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.router.BTRouter;

class AutoCommitCallback extends NetResultHandler<SettlementBean> {
    final CartFragment fragment;

    AutoCommitCallback(CartFragment _this) {
        super();
        this.fragment = _this;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SettlementBean data, Object extra) {
        onAutoCommitSuccess(code, popup, data, extra);
    }

    protected void onAutoCommitSuccess(Code code, Popup popup, SettlementBean data, Object extra) {
        BTRouter.startAction(fragment.getActivity(), "settlement", new String[]{"itemInfo", fragment.paramsForAutoCommit,
                "rDiscountIDJSON", fragment.rDiscountIdJson, "oDiscountIDJSON", fragment.oDiscountIdJson,
                "type", String.valueOf(0)});
        // Nulling the three fields after the route starts keeps a later success from resending the
        // same items and discounts.
        fragment.paramsForAutoCommit = null;
        fragment.rDiscountIdJson = null;
        fragment.oDiscountIdJson = null;
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object data) {
    }
}
