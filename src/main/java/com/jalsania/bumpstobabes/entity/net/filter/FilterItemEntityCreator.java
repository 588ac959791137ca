/*
 * Parcelable factory for FilterItemEntity, used both for FilterEntity's lists and for each entry's
 * own children. It reaches the protected Parcel constructor through shared package access.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterItemEntityCreator implements Parcelable.Creator<FilterEntity.FilterItemEntity> {
    public FilterEntity.FilterItemEntity createFromParcel(Parcel source) {
        return new FilterEntity.FilterItemEntity(source);
    }

    public FilterEntity.FilterItemEntity[] newArray(int size) {
        return new FilterEntity.FilterItemEntity[size];
    }
}
