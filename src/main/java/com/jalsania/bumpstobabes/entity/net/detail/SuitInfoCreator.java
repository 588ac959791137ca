/*
 * Rebuilds SKUInfo.SuitInfo objects from an Android Parcel and makes empty SuitInfo arrays for
 * Parcelable unmarshalling; the untyped Parcelable.Creator methods hand off to the typed helpers
 * below.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import android.os.Parcel;
import android.os.Parcelable;

final class SuitInfoCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel source) {
        return createSuitInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createSuitInfoArray(size);
    }

    public SKUInfo.SuitInfo createSuitInfo(Parcel source) {
        return new SKUInfo.SuitInfo(source);
    }

    public SKUInfo.SuitInfo[] createSuitInfoArray(int size) {
        return new SKUInfo.SuitInfo[size];
    }

}
