/*
 * Rebuilds Evaluate objects from a Parcel through Evaluate's Parcel constructor and allocates
 * empty Evaluate arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class EvaluateCreator implements Parcelable.Creator<Evaluate> {
    public Evaluate createFromParcel(Parcel source) {
        return new Evaluate(source);
    }

    public Evaluate[] newArray(int size) {
        return new Evaluate[size];
    }
}
