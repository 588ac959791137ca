/*
 * Rebuilds Category objects from a Parcel through Category's Parcel constructor and allocates
 * empty Category arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator<Category> {
    public Category createFromParcel(Parcel source) {
        return new Category(source);
    }

    public Category[] newArray(int size) {
        return new Category[size];
    }
}
