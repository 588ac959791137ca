/*
 * The Parcelable.Creator behind TabEntity.CREATOR, which rebuilds a tab row through TabEntity's
 * parcel constructor.
 */
package com.jalsania.bumpstobabes.xselectn.multi.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TabEntity objects from a Parcel.
 */
final class TabEntityCreator implements Parcelable.Creator<TabEntity> {

    @Override
    public TabEntity createFromParcel(Parcel source) {
        // The constructor reads the type, name and first flag in the order they were written.
        return new TabEntity(source);
    }

    @Override
    public TabEntity[] newArray(int size) {
        return new TabEntity[size];
    }
}
