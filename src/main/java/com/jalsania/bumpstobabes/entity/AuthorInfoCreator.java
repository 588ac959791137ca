/*
 * Rebuilds AuthorInfo objects from a Parcel through AuthorInfo's Parcel constructor and allocates
 * empty AuthorInfo arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AuthorInfoCreator implements Parcelable.Creator<AuthorInfo> {
    public AuthorInfo createFromParcel(Parcel source) {
        return new AuthorInfo(source);
    }

    public AuthorInfo[] newArray(int size) {
        return new AuthorInfo[size];
    }
}
