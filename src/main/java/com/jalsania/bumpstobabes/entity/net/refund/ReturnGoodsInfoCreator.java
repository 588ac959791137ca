/*
 * Rebuilds ReturnGoodsInfo from a Parcel through its protected constructor;
 * ReturnGoodsInfo.CREATOR points here.
 */
package com.jalsania.bumpstobabes.entity.net.refund;

import android.os.Parcel;
import android.os.Parcelable;

final class ReturnGoodsInfoCreator implements Parcelable.Creator<ReturnGoodsInfo> {
    @Override
    public ReturnGoodsInfo createFromParcel(Parcel in) {
        return new ReturnGoodsInfo(in);
    }

    @Override
    public ReturnGoodsInfo[] newArray(int size) {
        return new ReturnGoodsInfo[size];
    }
}
