/*
 * Parcelable factory for ItemLabelV2. createFromParcel delegates to the protected Parcel
 * constructor, and newArray allocates an empty typed array.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemLabelV2Creator implements Parcelable.Creator<ItemLabelV2> {

    @Override
    public ItemLabelV2 createFromParcel(Parcel source) {
        return new ItemLabelV2(source);
    }

    @Override
    public ItemLabelV2[] newArray(int size) {
        return new ItemLabelV2[size];
    }
}
