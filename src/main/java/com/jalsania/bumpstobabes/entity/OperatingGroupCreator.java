/*
 * Rebuilds OperatingGroup objects from a Parcel through its Parcel constructor, and allocates
 * empty OperatingGroup arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OperatingGroupCreator implements Parcelable.Creator<OperatingGroup> {
    public OperatingGroup createFromParcel(Parcel source) {
        return new OperatingGroup(source);
    }

    public OperatingGroup[] newArray(int size) {
        return new OperatingGroup[size];
    }
}
