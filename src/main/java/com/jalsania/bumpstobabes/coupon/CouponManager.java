package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.coupon.a.CouponItemEntry;
import com.jalsania.bumpstobabes.coupon.a.CouponListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons of the open coupon screen or checkout, as CouponListBuilder files them: usable and
 * unusable for the order, and unused, used and expired for the user's list; with the coupon the
 * checkout chose (preselected by id, then selected on the list). Settlement clears it when it
 * closes.
 */
public class CouponManager {

    private static CouponManager sInstance;

    private List<CouponListItem> mUsableCoupons = new ArrayList<>();
    private List<CouponListItem> mUnusableCoupons = new ArrayList<>();
    private List<CouponListItem> mUnusedCoupons = new ArrayList<>();
    private List<CouponListItem> mUsedCoupons = new ArrayList<>();
    private List<CouponListItem> mExpiredCoupons = new ArrayList<>();
    private long mPreselectedCouponId;
    private CouponItemEntry mSelectedCoupon;

    public static synchronized CouponManager getInstance() {
        if (sInstance == null) {
            sInstance = new CouponManager();
        }
        return sInstance;
    }

    /** The coupons the order can use. */
    public List<CouponListItem> getCoupons() {
        return mUsableCoupons;
    }

    public List<CouponListItem> getUsableCoupons() {
        return mUsableCoupons;
    }

    public void setUsableCoupons(List<CouponListItem> coupons) {
        mUsableCoupons = coupons;
    }

    public List<CouponListItem> getUnusableCoupons() {
        return mUnusableCoupons;
    }

    public void setUnusableCoupons(List<CouponListItem> coupons) {
        mUnusableCoupons = coupons;
    }

    public List<CouponListItem> getUnusedCoupons() {
        return mUnusedCoupons;
    }

    public void setUnusedCoupons(List<CouponListItem> coupons) {
        mUnusedCoupons = coupons;
    }

    public List<CouponListItem> getUsedCoupons() {
        return mUsedCoupons;
    }

    public void setUsedCoupons(List<CouponListItem> coupons) {
        mUsedCoupons = coupons;
    }

    public List<CouponListItem> getExpiredCoupons() {
        return mExpiredCoupons;
    }

    public void setExpiredCoupons(List<CouponListItem> coupons) {
        mExpiredCoupons = coupons;
    }

    /** The id of the coupon the order has now; 0 for none. */
    public long getPreselectedCouponId() {
        return mPreselectedCouponId;
    }

    public void setPreselectedCouponId(long couponId) {
        mPreselectedCouponId = couponId;
    }

    public CouponItemEntry getSelectedCoupon() {
        return mSelectedCoupon;
    }

    public void setSelectedCoupon(CouponItemEntry coupon) {
        mSelectedCoupon = coupon;
    }

    public void clear() {
        mUsableCoupons = new ArrayList<>();
        mUnusableCoupons = new ArrayList<>();
        mUnusedCoupons = new ArrayList<>();
        mUsedCoupons = new ArrayList<>();
        mExpiredCoupons = new ArrayList<>();
        mPreselectedCouponId = 0;
        mSelectedCoupon = null;
    }
}
