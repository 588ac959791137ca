package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds Address from its Parcel constructor, which must be visible here.
 */
final class AddressCreator implements Parcelable.Creator<Address> {
    public Address createFromParcel(Parcel source) {
        return new Address(source);
    }

    public Address[] newArray(int size) {
        return new Address[size];
    }
}
