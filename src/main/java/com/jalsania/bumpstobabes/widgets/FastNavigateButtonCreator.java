/*
 * Parcelable creator that rebuilds FastNavigateButton's saved state from a parcel and sizes arrays
 * of it; the untyped interface methods delegate to the typed ones.
 */
package com.jalsania.bumpstobabes.widgets;

import android.os.Parcel;
import android.os.Parcelable;

final class FastNavigateButtonCreator implements Parcelable.Creator {
    FastNavigateButtonCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newButtonArray(size);
    }

    public FastNavigateButton.FastNavigateSavedState fromParcel(Parcel source) {
        return new FastNavigateButton.FastNavigateSavedState(source);
    }

    public FastNavigateButton.FastNavigateSavedState[] newButtonArray(int size) {
        return new FastNavigateButton.FastNavigateSavedState[size];
    }
}
