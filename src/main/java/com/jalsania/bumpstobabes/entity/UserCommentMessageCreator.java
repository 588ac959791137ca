package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserCommentMessage objects from a Parcel through its Parcel constructor, and allocates
 * empty UserCommentMessage arrays of a requested size.
 */
final class UserCommentMessageCreator implements Parcelable.Creator<UserCommentMessage> {
    public UserCommentMessage createFromParcel(Parcel source) {
        return new UserCommentMessage(source);
    }

    public UserCommentMessage[] newArray(int size) {
        return new UserCommentMessage[size];
    }
}
