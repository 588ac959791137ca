/*
 * Rebuilds Operating objects from a Parcel through Operating's Parcel constructor and allocates
 * empty Operating arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OperatingCreator implements Parcelable.Creator<Operating> {
    public Operating createFromParcel(Parcel source) {
        return new Operating(source);
    }

    public Operating[] newArray(int size) {
        return new Operating[size];
    }
}
