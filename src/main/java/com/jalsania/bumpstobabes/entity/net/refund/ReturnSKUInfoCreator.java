/*
 * Rebuilds ReturnSKUInfo from a Parcel through its protected constructor; ReturnSKUInfo.CREATOR
 * points here.
 */
package com.jalsania.bumpstobabes.entity.net.refund;

import android.os.Parcel;
import android.os.Parcelable;

final class ReturnSKUInfoCreator implements Parcelable.Creator<ReturnSKUInfo> {
    @Override
    public ReturnSKUInfo createFromParcel(Parcel in) {
        return new ReturnSKUInfo(in);
    }

    @Override
    public ReturnSKUInfo[] newArray(int size) {
        return new ReturnSKUInfo[size];
    }
}
