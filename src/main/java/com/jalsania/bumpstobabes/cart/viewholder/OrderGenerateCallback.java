/*
 * Receives the order-generation reply for one warehouse footer. On success it records the unit's
 * warehouse code in CartManager and opens the settlement page with the same item JSON and
 * discount-id JSON strings that were sent, plus type 0; a failure does nothing here. The strings
 * are captured when generateOrder builds the request.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.router.BTRouter;

class OrderGenerateCallback extends NetResultHandler<SettlementBean> {
    final WarehouseFooterViewHolder owner;
    final String params;
    final String rDiscountIds;
    final String oDiscountIds;

    OrderGenerateCallback(WarehouseFooterViewHolder owner, String params, String rDiscountIds, String oDiscountIds) {
        this.owner = owner;
        this.params = params;
        this.rDiscountIds = rDiscountIds;
        this.oDiscountIds = oDiscountIds;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, SettlementBean resultObj, Object currentObj) {
        SettlementBean settlementBean = resultObj;
        navigateToSettlement(code, popup, settlementBean, currentObj);
    }

    /**
     * The SettlementBean is passed in but not read; only the strings stored in this callback reach
     * the route.
     */
    protected void navigateToSettlement(Code code, Popup popup, SettlementBean result, Object currentObj) {
        CartManager.getInstance().setWarehouseCode(owner.payUnit.warehouseCode);
        BTRouter.startAction(owner.itemView.getContext(), "settlement", new String[]{
            "itemInfo", params,
            "rDiscountIDJSON", rDiscountIds,
            "oDiscountIDJSON", oDiscountIds,
            "type", String.valueOf(0)
        });
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object currentObj) {

    }
}
