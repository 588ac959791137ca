/*
 * One row of a browse-history list. type says whether the row is a date row (TYPE_DATE) or an item
 * row (TYPE_ITEM), and historyItem carries the visit. It travels in a Parcel as the type followed
 * by the nested item.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseHistoryEntity implements Parcelable {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_ITEM = 2;
    public static final Parcelable.Creator<BrowseHistoryEntity> CREATOR =
            new BrowseHistoryEntityCreator();
    public int type;
    public BrowseHistoryItem historyItem;

    public BrowseHistoryEntity(int type, BrowseHistoryItem historyItem) {
        this.type = type;
        this.historyItem = historyItem;
    }

    protected BrowseHistoryEntity(Parcel in) {
        this.type = in.readInt();
        // BrowseHistoryItem's class loader lets the nested object be recreated. writeParcelable
        // writes a null item as a marker, so a null comes back as null.
        this.historyItem = in.readParcelable(BrowseHistoryItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeParcelable(this.historyItem, flags);
    }


}
