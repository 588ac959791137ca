/*
 * Wraps one Coupon as a list row with a grouping type and a selection flag. CouponListBuilder
 * makes two entries per coupon: one typed USABLE or UNUSABLE, and one typed USED, EXPIRED or
 * UNUSED.
 */
package com.jalsania.bumpstobabes.coupon.a;

import com.jalsania.bumpstobabes.entity.Coupon;

public class CouponItemEntry extends CouponListItem {

    public static final int TYPE_UNUSED = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 2;
    public static final int TYPE_USABLE = 3;
    public static final int TYPE_UNUSABLE = 4;

    Coupon coupon;
    int type;
    /**
     * Starts false and changes only through setSelected, so the two entries of one coupon keep
     * separate flags.
     */
    boolean selected = false;

    public CouponItemEntry(Coupon coupon,int type) {
        this.coupon = coupon;
        this.type = type;
    }

    // list view type of a coupon item
    @Override
    public int getItemType() {
        return 2;
    }

    /*----- Accessors -----*/

    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean select) {
        this.selected = select;
    }
    public Coupon getCoupon() {
        return coupon;
    }
    public int getType() {
        return type;
    }

}
