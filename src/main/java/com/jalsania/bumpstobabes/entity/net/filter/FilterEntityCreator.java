/*
 * Parcelable factory for FilterEntity. It rebuilds an instance from a Parcel through the protected
 * constructor, which it can reach because both classes share a package, and it allocates typed
 * arrays.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterEntityCreator implements Parcelable.Creator<FilterEntity> {
    @Override
    public FilterEntity createFromParcel(Parcel source) {
        return new FilterEntity(source);
    }

    @Override
    public FilterEntity[] newArray(int size) {
        return new FilterEntity[size];
    }
}
