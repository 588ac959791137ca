/*
 * Rebuilds DiscountInfoBean objects from a Parcel through the bean's Parcel constructor, and sizes
 * arrays of them.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscountInfoBeanCreator implements Parcelable.Creator {
    @Override
    public DiscountInfoBean createFromParcel(Parcel source) {
        return new DiscountInfoBean(source);
    }

    @Override
    public DiscountInfoBean[] newArray(int size) {
        return new DiscountInfoBean[size];
    }
}
