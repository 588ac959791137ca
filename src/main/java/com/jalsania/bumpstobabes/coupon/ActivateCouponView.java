package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.entity.net.CouponsBean;

/**
 * Receives the result of activating a coupon
 */
public interface ActivateCouponView {
    /**
     * The bean has already had mergeDataToCoupon run on it, and may be null.
     */
    void onActivateCouponSuccess(CouponsBean couponsBean);
    void onActivateCouponError(String message);
}
