/*
 * Unmarshals DoctorArticle objects by handing the Parcel to the DoctorArticle Parcel constructor,
 * and allocates typed arrays of them.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

final class DoctorArticleCreator implements Parcelable.Creator{
    @Override
    public DoctorArticle createFromParcel(Parcel source) {
        return new DoctorArticle(source);
    }

    @Override
    public DoctorArticle[] newArray(int size) {
        return new DoctorArticle[size];
    }
}
