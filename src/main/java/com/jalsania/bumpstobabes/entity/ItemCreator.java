/*
 * Rebuilds Item objects from a Parcel through Item's Parcel constructor and allocates empty Item
 * arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<Item> {
    public Item createFromParcel(Parcel source) {
        return new Item(source);
    }

    public Item[] newArray(int size) {
        return new Item[size];
    }
}
