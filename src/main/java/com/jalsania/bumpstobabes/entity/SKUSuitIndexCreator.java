/*
 * Rebuilds Item.SKUSuitIndex objects from a Parcel through that nested class's Parcel constructor,
 * and allocates empty arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SKUSuitIndexCreator implements Parcelable.Creator<Item.SKUSuitIndex> {
    public Item.SKUSuitIndex createFromParcel(Parcel source) {
        return new Item.SKUSuitIndex(source);
    }

    public Item.SKUSuitIndex[] newArray(int size) {
        return new Item.SKUSuitIndex[size];
    }
}
