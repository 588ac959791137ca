/*
 * Parcel creator for Baby, able to call its protected Parcel constructor because both share a
 * package.
 */
package com.jalsania.bumpstobabes.entity.net.baby;

import android.os.Parcel;
import android.os.Parcelable;

final class BabyCreator implements Parcelable.Creator {
    @Override
    public Baby createFromParcel(Parcel source) {
        return new Baby(source);
    }

    @Override
    public Baby[] newArray(int size) {
        return new Baby[size];
    }
}
