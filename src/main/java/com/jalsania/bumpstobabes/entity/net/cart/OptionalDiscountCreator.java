/*
 * Rebuilds OptionalDiscount objects by passing the Parcel to the OptionalDiscount constructor that
 * takes one, and allocates arrays of the requested size. The interface methods forward to the
 * named helper methods.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionalDiscountCreator implements Parcelable.Creator<OptionalDiscount> {
    @Override
    public OptionalDiscount createFromParcel(Parcel source) {
        return readOptionalDiscount(source);
    }

	public OptionalDiscount readOptionalDiscount(Parcel source) {
		return new OptionalDiscount(source);
	}

	@Override
	public OptionalDiscount[] newArray(int size) {
		return newOptionalDiscountArray(size);
	}

	public OptionalDiscount[] newOptionalDiscountArray(int size) {
		return new OptionalDiscount[size];
	}
}
