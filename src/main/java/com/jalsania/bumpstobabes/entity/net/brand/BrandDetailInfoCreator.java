/*
 * Rebuilds BrandDetailInfo objects by passing the Parcel to their protected constructor, and
 * allocates arrays of the requested size. The two interface methods only forward to the named
 * helper methods.
 */
package com.jalsania.bumpstobabes.entity.net.brand;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandDetailInfoCreator implements Parcelable.Creator<BrandDetailInfo> {
    @Override
    public BrandDetailInfo createFromParcel(Parcel source) {
        return readBrandDetailInfo(source);
    }

	public BrandDetailInfo readBrandDetailInfo(Parcel source) {
		return new BrandDetailInfo(source);
	}

	@Override
	public BrandDetailInfo[] newArray(int size) {
		return newBrandDetailInfoArray(size);
	}

	public BrandDetailInfo[] newBrandDetailInfoArray(int size) {
		return new BrandDetailInfo[size];
	}
}
