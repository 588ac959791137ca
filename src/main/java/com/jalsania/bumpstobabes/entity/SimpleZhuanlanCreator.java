/*
 * Rebuilds SimpleZhuanlan objects from a Parcel through its Parcel constructor, and allocates
 * empty SimpleZhuanlan arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SimpleZhuanlanCreator implements Parcelable.Creator<SimpleZhuanlan> {
    public SimpleZhuanlan createFromParcel(Parcel source) {
        return new SimpleZhuanlan(source);
    }

    public SimpleZhuanlan[] newArray(int size) {
        return new SimpleZhuanlan[size];
    }
}
