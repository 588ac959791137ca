package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.coupon.a.CouponItemEntry;

/**
 * A coupon of the checkout's list tapped (selected or deselected, as its entry says) or chosen
 * for the user after an activation; position is its row in the usable list.
 */
public class CouponSelectEvent {

    public final int position;
    public final CouponItemEntry couponItem;

    public CouponSelectEvent(int position, CouponItemEntry couponItem) {
        this.position = position;
        this.couponItem = couponItem;
    }
}
