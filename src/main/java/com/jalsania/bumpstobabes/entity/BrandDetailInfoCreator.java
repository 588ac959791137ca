/*
 * Rebuilds Item.BrandDetailInfo objects from a Parcel through that nested class's Parcel
 * constructor, and allocates empty arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandDetailInfoCreator implements Parcelable.Creator<Item.BrandDetailInfo> {
    public Item.BrandDetailInfo createFromParcel(Parcel source) {
        return new Item.BrandDetailInfo(source);
    }

    public Item.BrandDetailInfo[] newArray(int size) {
        return new Item.BrandDetailInfo[size];
    }
}
