package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Subject objects from a Parcel through Subject's Parcel constructor and allocates empty
 * Subject arrays of a requested size.
 */
final class SubjectCreator implements Parcelable.Creator<Subject> {
    public Subject createFromParcel(Parcel source) {
        return new Subject(source);
    }

    public Subject[] newArray(int size) {
        return new Subject[size];
    }
}
