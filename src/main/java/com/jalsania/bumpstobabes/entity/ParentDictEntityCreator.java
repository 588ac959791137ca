/*
 * Rebuilds ParentDictEntity objects from a Parcel through its Parcel constructor, and allocates
 * empty ParentDictEntity arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ParentDictEntityCreator implements Parcelable.Creator<ParentDictEntity> {
    public ParentDictEntity createFromParcel(Parcel source) {
        return new ParentDictEntity(source);
    }

    public ParentDictEntity[] newArray(int size) {
        return new ParentDictEntity[size];
    }
}
