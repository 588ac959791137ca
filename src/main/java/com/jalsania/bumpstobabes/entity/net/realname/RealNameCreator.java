/*
 * Rebuilds RealName objects from a Parcel through RealName's protected Parcel constructor;
 * RealName.CREATOR points here.
 */
package com.jalsania.bumpstobabes.entity.net.realname;

import android.os.Parcel;
import android.os.Parcelable;

final class RealNameCreator implements Parcelable.Creator<RealName> {
    @Override
    public RealName createFromParcel(Parcel in) {
        return new RealName(in);
    }

    @Override
    public RealName[] newArray(int size) {
        return new RealName[size];
    }
}
