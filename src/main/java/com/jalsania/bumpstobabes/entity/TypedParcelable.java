/*
 * Parcelable that also reports an int type code, as Subject does.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcelable;

public interface TypedParcelable extends Parcelable {
    int getType();
}
