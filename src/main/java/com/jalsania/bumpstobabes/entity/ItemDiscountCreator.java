/*
 * Rebuilds ItemDiscount objects from a Parcel through ItemDiscount's Parcel constructor and
 * allocates empty ItemDiscount arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemDiscountCreator implements Parcelable.Creator<ItemDiscount> {
    public ItemDiscount createFromParcel(Parcel source) {
        return new ItemDiscount(source);
    }

    public ItemDiscount[] newArray(int size) {
        return new ItemDiscount[size];
    }
}
