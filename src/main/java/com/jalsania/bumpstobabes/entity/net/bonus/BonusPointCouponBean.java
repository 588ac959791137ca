/*
 * Pairs one points-exchange coupon offer, which fastjson maps from the couponScoreGoods key, with
 * an already-exchanged flag.
 */
package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.annotation.JSONField;

public class BonusPointCouponBean {
    @JSONField(name = "couponScoreGoods")
    public BonusCouponOuter bonusCouponOuter;

    /**
     * 是否兑换过此券
     */
    public boolean overBuyLimit;
}
