/*
 * Parcelable creator for PickImageState. createFromParcel and newArray hand off to newState, which
 * uses the Parcel constructor, and to newStateArray, which allocates an empty array.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

final class PickImageStateCreator
        implements Parcelable.Creator<PickImageState>
{


    @Override
    public PickImageState createFromParcel(Parcel in) {
        return newState(in);
    }

    @Override
    public PickImageState[] newArray(int size) {
        return newStateArray(size);
    }

    public PickImageState newState(Parcel in) {
        return new PickImageState(in);
    }

    public PickImageState[] newStateArray(int size) {
        return new PickImageState[size];
    }
}
