/*
 * Rebuilds CommentEntity.UserInfo objects from a Parcel through that nested class's Parcel
 * constructor, and allocates empty arrays of a requested size.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentUserInfoCreator implements Parcelable.Creator<CommentEntity.UserInfo> {
    public CommentEntity.UserInfo createFromParcel(Parcel source) {
        return new CommentEntity.UserInfo(source);
    }

    public CommentEntity.UserInfo[] newArray(int size) {
        return new CommentEntity.UserInfo[size];
    }
}
