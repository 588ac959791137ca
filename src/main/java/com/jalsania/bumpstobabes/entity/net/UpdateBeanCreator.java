/*
 * Parcel creator for UpdateBean; it sits in the same package so it can call the bean's protected
 * Parcel constructor.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateBeanCreator implements Parcelable.Creator {
    @Override
    public UpdateBean createFromParcel(Parcel source) {
        return new UpdateBean(source);
    }

    @Override
    public UpdateBean[] newArray(int size) {
        return new UpdateBean[size];
    }
}
