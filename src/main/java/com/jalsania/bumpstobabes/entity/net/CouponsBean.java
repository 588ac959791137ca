/*
 * Network response with coupons and postage coupons kept apart; mergeDataToCoupon appends the
 * postage coupons to the coupon list.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Coupon;

import java.util.List;

public class CouponsBean extends NetBean {

    public List<Coupon> coupons;

    /**
     * 通用邮费券列表
     */
    public List<Coupon> postageCoupons;

    /**
     * 合并邮费券到优惠券
     */
    public void mergeDataToCoupon() {
        // Nothing happens if there are no postage coupons. If coupons is null, it becomes the very
        // same list object as postageCoupons. Each call appends again, so a second call adds the
        // postage coupons twice.
        if (postageCoupons != null) {
            if (coupons != null) {
                coupons.addAll(postageCoupons);
            } else {
                coupons = postageCoupons;
            }
        }
    }
}
