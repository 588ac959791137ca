/*
 * One visited Item with its access time and a selected flag, written to and read from a Parcel.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseHistoryItem implements Parcelable {

    public static final Parcelable.Creator<BrowseHistoryItem> CREATOR
            = new BrowseHistoryItemCreator();
    public long accessTime; //浏览时间
    public Item item;
    public boolean selected;

    public BrowseHistoryItem() {
    }

    /**
     * Order: accessTime, then the nested item via Item's class loader, then selected as a byte.
     * This must match writeToParcel.
     */
    protected BrowseHistoryItem(Parcel in) {
        this.accessTime = in.readLong();
        this.item = in.readParcelable(Item.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.accessTime);
        dest.writeParcelable(this.item, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }
}
