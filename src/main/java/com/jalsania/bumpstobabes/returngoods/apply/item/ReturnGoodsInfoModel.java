/*
 * Wraps one ReturnGoodsInfo in an ApplyModel subtype; the getter returns null until
 * setReturnGoodsInfo is called, then the last value set.
 */
package com.jalsania.bumpstobabes.returngoods.apply.item;

import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;

/**
 * 可退货商品数据模型.
 */
public class ReturnGoodsInfoModel extends ApplyModel {
    private ReturnGoodsInfo returnGoodsInfo;

    public ReturnGoodsInfo getReturnGoodsInfo() {
        return returnGoodsInfo;
    }

    public void setReturnGoodsInfo(final ReturnGoodsInfo returnGoodsInfo) {
        this.returnGoodsInfo = returnGoodsInfo;
    }
}
