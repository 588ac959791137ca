/*
 * Base for coupon list rows, each giving its row kind through getItemType.
 */
package com.jalsania.bumpstobabes.coupon.a;

public abstract class CouponListItem {

    public abstract int getItemType();
}
