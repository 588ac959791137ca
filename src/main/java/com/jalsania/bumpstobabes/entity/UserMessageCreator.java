package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserMessage objects from a Parcel through UserMessage's Parcel constructor and
 * allocates empty UserMessage arrays of a requested size.
 */
final class UserMessageCreator implements Parcelable.Creator<UserMessage> {
    public UserMessage createFromParcel(Parcel source) {
        return new UserMessage(source);
    }

    public UserMessage[] newArray(int size) {
        return new UserMessage[size];
    }
}
