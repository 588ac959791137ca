package com.jalsania.bumpstobabes.xselectn.multi.parcel;

import android.os.Parcel;

/**
 * The header of one activity's items: its rule labels, and whether it is the first session.
 */
public class TabEntity extends SelectNEntity {

    public static final Creator CREATOR = new TabEntityCreator();

    public String tabName;
    public boolean isFirst;

    public TabEntity(String tabName, boolean isFirst) {
        super(TYPE_TAB);
        this.tabName = tabName;
        this.isFirst = isFirst;
    }

    TabEntity(Parcel source) {
        super(source);
        this.tabName = source.readString();
        this.isFirst = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(tabName);
        dest.writeInt(isFirst ? 1 : 0);
    }
}
