/*
 * Rebuilds Operating.OperatingContent objects from a Parcel through that nested class's Parcel
 * constructor, and allocates empty arrays of a requested size for the framework.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class OperatingContentCreator implements Parcelable.Creator<Operating.OperatingContent> {
    public Operating.OperatingContent createFromParcel(Parcel source) {
        return new Operating.OperatingContent(source);
    }

    public Operating.OperatingContent[] newArray(int size) {
        return new Operating.OperatingContent[size];
    }
}
