/*
 * An item row of the list: it parcels its Item after the type that SelectNEntity writes. The
 * parcel constructor reads the values back in the same order.
 */
package com.jalsania.bumpstobabes.xselectn.multi.parcel;

import android.os.Parcel;

import com.jalsania.bumpstobabes.entity.Item;

/**
 * One item of an activity in the pick-X-of-N list.
 */
public class ItemEntity extends SelectNEntity {

    public static final Creator CREATOR = new SelectOptionCreator();

    public Item item;

    public ItemEntity(Item item) {
        super(TYPE_ITEM);
        this.item = item;
    }

    public ItemEntity(Parcel source) {
        // The superclass reads the type first, so the Item has to follow it, just as writeToParcel
        // writes them.
        super(source);
        this.item = source.readParcelable(Item.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }
}
