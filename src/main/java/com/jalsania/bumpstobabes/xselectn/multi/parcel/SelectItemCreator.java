/*
 * Parcelable creator for SelectNEntity. The untyped createFromParcel and newArray overrides
 * delegate to typed helpers, which call the entity's Parcel constructor or allocate an array of
 * the given size.
 */
package com.jalsania.bumpstobabes.xselectn.multi.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel source) {
        return readSelectItem(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return newSelectItemArray(size);
    }

    public SelectNEntity readSelectItem(final Parcel source) {
        return new SelectNEntity(source);
    }

    public SelectNEntity[] newSelectItemArray(final int size) {
        return new SelectNEntity[size];
    }
}
