/*
 * Parcel creator that rebuilds OptionalDiscount2PriceRule instances through their Parcel
 * constructor; newArray returns an array of nulls with the requested length.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionalDiscount2PriceRuleCreator implements Parcelable.Creator {
    @Override
    public OptionalDiscount2PriceRule createFromParcel(Parcel source) {
        return new OptionalDiscount2PriceRule(source);
    }

    @Override
    public OptionalDiscount2PriceRule[] newArray(int size) {
        return new OptionalDiscount2PriceRule[size];
    }
}
