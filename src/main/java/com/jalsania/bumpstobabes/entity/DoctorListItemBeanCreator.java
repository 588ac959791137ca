/*
 * Rebuilds DoctorListItemBean objects from a Parcel through its Parcel constructor, and allocates
 * empty DoctorListItemBean arrays of a requested size for the framework.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DoctorListItemBeanCreator implements Parcelable.Creator<DoctorListItemBean> {
    public DoctorListItemBean createFromParcel(Parcel source) {
        return new DoctorListItemBean(source);
    }

    public DoctorListItemBean[] newArray(int size) {
        return new DoctorListItemBean[size];
    }
}
