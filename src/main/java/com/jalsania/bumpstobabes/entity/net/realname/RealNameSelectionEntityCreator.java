/*
 * Rebuilds RealNameSelectionEntity from a Parcel through its protected constructor, which rebuilds
 * the nested list with RealName.CREATOR.
 */
package com.jalsania.bumpstobabes.entity.net.realname;

import android.os.Parcel;
import android.os.Parcelable;

final class RealNameSelectionEntityCreator implements Parcelable.Creator<RealNameSelectionEntity> {
    @Override
    public RealNameSelectionEntity createFromParcel(Parcel in) {
        return new RealNameSelectionEntity(in);
    }

    @Override
    public RealNameSelectionEntity[] newArray(int size) {
        return new RealNameSelectionEntity[size];
    }
}
