package com.jalsania.bumpstobabes.coupon;

/**
 * Posted on the EventBus when the user's coupons change; type 1 is the coupon red point type
 * (CouponPresenter.markRedPointRead), on which the user tab reloads the user and its counters.
 */
public class CouponEvent {

    public final int type;

    public CouponEvent(int type) {
        this.type = type;
    }
}
