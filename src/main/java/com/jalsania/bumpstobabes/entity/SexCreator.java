/*
 * Rebuilds Sex objects from a Parcel through Sex's Parcel constructor and allocates empty Sex
 * arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SexCreator implements Parcelable.Creator<Sex> {
    public Sex createFromParcel(Parcel source) {
        return new Sex(source);
    }

    public Sex[] newArray(int size) {
        return new Sex[size];
    }
}
