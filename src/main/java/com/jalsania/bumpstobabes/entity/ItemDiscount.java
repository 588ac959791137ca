/*
 * Parcelable holder for a single discount type code. Equality and the hash depend only on that
 * int, and it is the only value written to and read from a Parcel.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemDiscount implements Parcelable{

    /**
     * Intended values for type. Nothing here checks that type is one of them.
     */
    public static final int ITEM_DISCOUNT_TYPE_NON = 0;   // 无优惠
    public static final int ITEM_DISCOUNT_TYPE_PERCENT = 1;  // 折扣
    public static final int ITEM_DISCOUNT_TYPE_INTEGER = 2;  // 满减

    public int type;

    public ItemDiscount(){

    }
    protected ItemDiscount(Parcel in) {
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    public static final Creator<ItemDiscount> CREATOR = new Creator<ItemDiscount>() {
        @Override
        public ItemDiscount createFromParcel(Parcel in) {
            return new ItemDiscount(in);
        }

        @Override
        public ItemDiscount[] newArray(int size) {
            return new ItemDiscount[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemDiscount that = (ItemDiscount) o;

        // Only type is compared, so two discounts with the same code are interchangeable as map
        // keys.
        return type == that.type;

    }

    @Override
    public int hashCode() {
        // Returning the code itself keeps the hash consistent with equals.
        return type;
    }
}
