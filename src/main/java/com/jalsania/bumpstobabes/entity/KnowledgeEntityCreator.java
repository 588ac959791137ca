/*
 * Rebuilds KnowledgeEntity objects from a Parcel through its Parcel constructor, and allocates
 * empty KnowledgeEntity arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class KnowledgeEntityCreator implements Parcelable.Creator<KnowledgeEntity> {
    public KnowledgeEntity createFromParcel(Parcel source) {
        return new KnowledgeEntity(source);
    }

    public KnowledgeEntity[] newArray(int size) {
        return new KnowledgeEntity[size];
    }
}
