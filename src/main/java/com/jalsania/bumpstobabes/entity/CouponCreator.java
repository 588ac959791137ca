/*
 * Rebuilds Coupon objects from a Parcel through Coupon's Parcel constructor and allocates empty
 * Coupon arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponCreator implements Parcelable.Creator<Coupon> {
    public Coupon createFromParcel(Parcel source) {
        return new Coupon(source);
    }

    public Coupon[] newArray(int size) {
        return new Coupon[size];
    }
}
