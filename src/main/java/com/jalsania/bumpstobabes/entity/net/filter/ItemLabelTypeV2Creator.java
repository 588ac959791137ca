/*
 * Parcelable factory for ItemLabelTypeV2. createFromParcel delegates to the protected Parcel
 * constructor, and newArray allocates an empty typed array.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemLabelTypeV2Creator implements Parcelable.Creator<ItemLabelTypeV2> {

    @Override
    public ItemLabelTypeV2 createFromParcel(Parcel source) {
        return new ItemLabelTypeV2(source);
    }

    @Override
    public ItemLabelTypeV2[] newArray(int size) {
        return new ItemLabelTypeV2[size];
    }
}
