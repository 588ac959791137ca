/*
 * Rebuilds BrowseHistoryEntity objects from a Parcel by calling its Parcel constructor, and
 * allocates empty BrowseHistoryEntity arrays of a requested size for the framework.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseHistoryEntityCreator implements Parcelable.Creator<BrowseHistoryEntity> {
    public BrowseHistoryEntity createFromParcel(Parcel source) {
        return new BrowseHistoryEntity(source);
    }

    public BrowseHistoryEntity[] newArray(int size) {
        return new BrowseHistoryEntity[size];
    }
}
