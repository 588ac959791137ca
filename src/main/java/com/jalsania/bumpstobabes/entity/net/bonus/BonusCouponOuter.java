package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 积分兑换券
 */
public class BonusCouponOuter {

    /**
     * 优惠券ID
     */
    public int couponCatId;

    /**
     * 纪录ID
     */
    public int goodsId;

    /**
     * 需要的积分
     */
    public int needScore;

    /**
     * 兑换数量上限
     */
    public int power;

    /**
     * 优惠券
     */
    @JSONField(name = "couponCat")
    public BonusPointCoupon bonusPointCoupon;
}
