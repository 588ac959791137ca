package com.jalsania.bumpstobabes.xselectn.multi.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the pick-X-of-N list: a session header (TabEntity, type 1) or an item (ItemEntity,
 * type 2). The rows are parcelled so that the list survives the activity being recreated.
 */
public class SelectNEntity implements Parcelable {

    public static final int TYPE_TAB = 1;
    public static final int TYPE_ITEM = 2;

    public static final Creator CREATOR = new SelectItemCreator();

    public int type;

    protected SelectNEntity(int type) {
        this.type = type;
    }

    public SelectNEntity(Parcel source) {
        this.type = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
