package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a WishList from a Parcel through its package-visible createFromParcel, which reads the
 * fields in writeToParcel's order.
 */
final class WishListCreator implements Parcelable.Creator<WishList> {
    public WishList createFromParcel(Parcel source) {
        WishList wishList = new WishList();
        wishList.createFromParcel(source);
        return wishList;
    }

    public WishList[] newArray(int size) {
        return new WishList[size];
    }
}
