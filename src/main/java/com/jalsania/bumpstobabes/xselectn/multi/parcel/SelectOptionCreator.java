/*
 * Parcelable creator for ItemEntity. The untyped createFromParcel and newArray overrides delegate
 * to typed helpers, which call the entity's Parcel constructor or allocate an array of the given
 * size.
 */
package com.jalsania.bumpstobabes.xselectn.multi.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectOptionCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel source) {
        return readSelectOption(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return newSelectOptionArray(size);
    }

    public ItemEntity readSelectOption(final Parcel source) {
        return new ItemEntity(source);
    }

    public ItemEntity[] newSelectOptionArray(final int size) {
        return new ItemEntity[size];
    }
}
