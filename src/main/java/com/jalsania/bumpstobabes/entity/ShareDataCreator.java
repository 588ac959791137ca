/*
 * Rebuilds ShareData by reading a single Bundle from the Parcel and passing it to ShareData's
 * constructor; also allocates empty arrays.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareDataCreator implements Parcelable.Creator<ShareData> {
    public ShareData createFromParcel(Parcel source) {
        return new ShareData(source.readBundle());
    }

    public ShareData[] newArray(int size) {
        return new ShareData[size];
    }
}
