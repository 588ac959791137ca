/*
 * Parcelable creator for the callback entity: the untyped interface methods forward to typed
 * helpers that rebuild one entity from a parcel or allocate an empty array of the given size.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.os.Parcel;
import android.os.Parcelable;

final class BBWebCallbackEntityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return newEntityFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newEntityArray(size);
    }

    public GoHostProcessor.BBWebCallbackEntity newEntityFromParcel(Parcel source) {
        // The entity's parcel constructor reads the fields in the same order writeToParcel wrote
        // them.
        return new GoHostProcessor.BBWebCallbackEntity(source);
    }

    public GoHostProcessor.BBWebCallbackEntity[] newEntityArray(int size) {
        return new GoHostProcessor.BBWebCallbackEntity[size];
    }
}
