/*
 * Wraps one ReturnGoodsApplyBean in an ApplyModel subtype; the field stays null until the setter
 * is called, and the getter returns whatever was last set.
 */
package com.jalsania.bumpstobabes.returngoods.apply.item;

import com.jalsania.bumpstobabes.entity.net.refund.apply.ReturnGoodsApplyBean;

/**
 * 已申请数据模型.
 */
public class ReturnGoodsApplyModel extends ApplyModel {
    private ReturnGoodsApplyBean returnGoodsApplyBean;

    public ReturnGoodsApplyBean getReturnGoodsApplyBean() {
        return returnGoodsApplyBean;
    }

    public void setReturnGoodsApplyBean(final ReturnGoodsApplyBean returnGoodsApplyBean) {
        this.returnGoodsApplyBean = returnGoodsApplyBean;
    }
}
