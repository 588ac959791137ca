/*
 * Rebuilds EvaluateItemSkuInfo objects from a Parcel through its Parcel constructor, and allocates
 * empty EvaluateItemSkuInfo arrays of a requested size for the framework.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class EvaluateItemSkuInfoCreator implements Parcelable.Creator<EvaluateItemSkuInfo> {
    public EvaluateItemSkuInfo createFromParcel(Parcel source) {
        return new EvaluateItemSkuInfo(source);
    }

    public EvaluateItemSkuInfo[] newArray(int size) {
        return new EvaluateItemSkuInfo[size];
    }
}
