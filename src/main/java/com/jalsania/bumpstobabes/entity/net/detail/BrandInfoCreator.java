/*
 * Rebuilds BrandInfo objects from an Android Parcel and makes empty BrandInfo arrays for
 * Parcelable unmarshalling; the untyped Parcelable.Creator methods hand off to the typed helpers
 * below.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBrandInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBrandInfoArray(size);
    }

    public BrandInfo createBrandInfo(Parcel source) {
        return new BrandInfo(source);
    }

    public BrandInfo[] createBrandInfoArray(int size) {
        return new BrandInfo[size];
    }

}
