/*
 * Orders coupons by activationTime, newest first: comparing 200 with 100 gives -1, so the coupon
 * activated at 200 sorts ahead, and equal times give 0.
 */
package com.jalsania.bumpstobabes.coupon.a;

import com.jalsania.bumpstobabes.entity.Coupon;

import java.util.Comparator;

final class CouponActivationTimeComparator implements Comparator{
    @Override
    public int compare(Object o1, Object o2) {
        return compareActivationTime((Coupon) o1,(Coupon) o2);
    }

    public int compareActivationTime(Coupon coupon1,Coupon coupon2){
        return (coupon1.activationTime > coupon2.activationTime) ? -1 : ((coupon1.activationTime < coupon2.activationTime) ? 1 : 0);
    }
}
