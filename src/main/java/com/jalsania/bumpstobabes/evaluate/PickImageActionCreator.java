/*
 * Parcelable creator for PickImageAction. createFromParcel and newArray delegate to newAction and
 * newActionArray, which build an action through the Parcel constructor or allocate an empty array
 * of the given size.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

final class PickImageActionCreator
        implements Parcelable.Creator<PickImageItem.PickImageAction>
{


    @Override
    public PickImageItem.PickImageAction createFromParcel(Parcel in) {
        return newAction(in);
    }

    @Override
    public PickImageItem.PickImageAction[] newArray(int size) {
        return newActionArray(size);
    }

    public PickImageItem.PickImageAction newAction(Parcel in) {
        return new PickImageItem.PickImageAction(in);
    }

    public PickImageItem.PickImageAction[] newActionArray(int size) {
        return new PickImageItem.PickImageAction[size];
    }
}
