/*
 * Sorts a fetched coupon list newest-activated first and splits it into five groups of
 * CouponItemEntry held by the CouponManager singleton. groupCoupons replaces the groups, while
 * appendCoupons prepends to them and preselects a coupon. selectPreselectedCoupon marks the
 * manager's preselected id in the usable group. Each supported coupon becomes two separate
 * entries: one usable or unusable, and one used, expired or unused. The sort reorders the bean's
 * own list.
 */
package com.jalsania.bumpstobabes.coupon.a;

import com.jalsania.bumpstobabes.coupon.CouponManager;
import com.jalsania.bumpstobabes.coupon.CouponSelectEvent;
import com.jalsania.bumpstobabes.entity.Coupon;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 为Coupon构建结构
 */
public class CouponListBuilder {

    public static void groupCoupons(CouponsBean couponsBean, boolean includeExpireCoupons) {
        // A null bean or null list returns before any manager setter runs, so the stored groups
        // stay as they were. An empty list still replaces them with five empty groups.
        if(couponsBean == null || couponsBean.coupons == null) {
            return;
        }

        List<CouponListItem> usableCoupons,unusableCoupons,unusedCoupons,usedCoupons,expireCoupons;
        usableCoupons = new ArrayList<>();
        unusableCoupons = new ArrayList<>();
        unusedCoupons = new ArrayList<>();
        usedCoupons = new ArrayList<>();
        expireCoupons = new ArrayList<>();

        CouponItemEntry itemEntry;
        sortByActivationTime(couponsBean.coupons);
        for(Coupon coupon : couponsBean.coupons) {
            // Unsupported coupons are skipped before both classifications, so they appear in no
            // group.
            if(!coupon.isSupported()) {
                /*忽略不支持的优惠券类型*/
                continue;
            }else if(coupon.isUsable(includeExpireCoupons)) {
                itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_USABLE);
                usableCoupons.add(itemEntry);
            }else {
                itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_UNUSABLE);
                unusableCoupons.add(itemEntry);
            }

            // Used is checked before expire, so a coupon that is both lands only in the used
            // group.
            if(coupon.used) {
                itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_USED);
                usedCoupons.add(itemEntry);
            }else if(coupon.expire) {
                itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_EXPIRED);
                expireCoupons.add(itemEntry);
            }else {
                itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_UNUSED);
                unusedCoupons.add(itemEntry);
            }
        }

        CouponManager.getInstance().setUsableCoupons(usableCoupons);
        CouponManager.getInstance().setUnusableCoupons(unusableCoupons);
        CouponManager.getInstance().setUnusedCoupons(unusedCoupons);
        CouponManager.getInstance().setUsedCoupons(usedCoupons);
        CouponManager.getInstance().setExpiredCoupons(expireCoupons);
    }

    public static List<CouponListItem> appendCoupons(List<CouponListItem> adapterData, CouponsBean couponsBean, boolean includeExpireCoupons) {
        // Unlike groupCoupons, an empty list is ignored too, and nothing is replaced: new entries
        // are added to the manager's existing groups.
        if(couponsBean != null && couponsBean.coupons != null && couponsBean.coupons.size() != 0) {
            List<CouponListItem> usableCoupons,unusableCoupons,unusedCoupons,usedCoupons,expireCoupons;
            usableCoupons = new ArrayList<>();
            unusableCoupons = new ArrayList<>();
            unusedCoupons = new ArrayList<>();
            usedCoupons = new ArrayList<>();
            expireCoupons = new ArrayList<>();

            CouponItemEntry itemEntry;
            CouponSelectEvent selectEvent = null;
            sortByActivationTime(couponsBean.coupons);
            for(Coupon coupon : couponsBean.coupons) {
                if(!coupon.isSupported()) {
                    /*忽略不支持的优惠券类型*/
                    continue;
                }else if(coupon.isUsable(includeExpireCoupons)) {
                    itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_USABLE);
                    usableCoupons.add(itemEntry);
                    // Only this usable-group entry is flagged. The used, expired or unused entry
                    // built for the same coupon below stays unselected, and later usable coupons
                    // are not flagged.
                    if(selectEvent == null) { // select the most recently activated usable coupon
                        selectEvent = new CouponSelectEvent(0,itemEntry);
                        selectEvent.couponItem.setSelected(true);
                    }
                }else {
                    itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_UNUSABLE);
                    unusableCoupons.add(itemEntry);
                }

                if(coupon.used) {
                    itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_USED);
                    usedCoupons.add(itemEntry);
                }else if(coupon.expire) {
                    itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_EXPIRED);
                    expireCoupons.add(itemEntry);
                }else {
                    itemEntry = new CouponItemEntry(coupon,CouponItemEntry.TYPE_UNUSED);
                    unusedCoupons.add(itemEntry);
                }
            }

            // addAll at index 0 puts the new batch ahead of the entries already held while keeping
            // its newest-first order; for example, stored [C] plus new [A, B] becomes [A, B, C].
            CouponManager.getInstance().getUsableCoupons().addAll(0,usableCoupons);
            CouponManager.getInstance().getUnusableCoupons().addAll(0,unusableCoupons);
            CouponManager.getInstance().getUnusedCoupons().addAll(0,unusedCoupons);
            CouponManager.getInstance().getUsedCoupons().addAll(0,usedCoupons);
            CouponManager.getInstance().getExpiredCoupons().addAll(0,expireCoupons);

            // Posting comes after the groups are updated, so the selected entry is already in the
            // manager's usable group when the event goes out. If no coupon was usable, no event is
            // posted.
            if(selectEvent != null) //post the valid coupon change event
                EventBus.getDefault().post(selectEvent);
        }
        // adapterData is returned as passed in; the new entries go only to the manager.
        return adapterData;
    }

    private static void sortByActivationTime(List<Coupon> coupons) {
        // Collections.sort reorders the caller's list in place; null lists and one-element lists
        // are skipped.
        if(coupons != null && coupons.size() > 1) {
            Collections.sort(coupons,new CouponActivationTimeComparator());
        }
    }

    /**
     * 选择预选择的优惠券
     */
    public static void selectPreselectedCoupon() {
        long preselectedId = CouponManager.getInstance().getPreselectedCouponId();
        // An id of zero or below means nothing is preselected, so the scan is skipped.
        if(preselectedId > 0) {
            // Only the usable group is searched. The first entry whose coupon id matches is
            // flagged and stored as the selected coupon; if none matches, nothing changes. The
            // flags of other entries are left as they are.
            for (CouponListItem item : CouponManager.getInstance().getUsableCoupons()) {
                if (item instanceof CouponItemEntry) {
                    if(((CouponItemEntry) item).getCoupon().id == preselectedId) {
                        ((CouponItemEntry) item).setSelected(true);
                        CouponManager.getInstance().setSelectedCoupon((CouponItemEntry)item);
                        break;
                    }
                }
            }
        }
    }
}
