/*
 * Rebuilds BrowseHistoryItem objects from a Parcel through its Parcel constructor and allocates
 * empty BrowseHistoryItem arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseHistoryItemCreator implements Parcelable.Creator<BrowseHistoryItem> {
    public BrowseHistoryItem createFromParcel(Parcel source) {
        return new BrowseHistoryItem(source);
    }

    public BrowseHistoryItem[] newArray(int size) {
        return new BrowseHistoryItem[size];
    }
}
