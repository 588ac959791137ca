/*
 * Extends the base user message with comment text, commenter info, a wiki cover image and
 * effective and deleted flags, all carried through Parcel. The Parcel constructor and
 * writeToParcel both run the base class step first, so these fields always follow the inherited
 * ones in the parcel.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的评论信息实体
 */

public class UserCommentMessage extends UserMessage {
    public String comment;
    public CommentEntity.UserInfo tUserInfo;
    public String wikiCover;
    public boolean effective;
    public boolean deleted;

    public UserCommentMessage() {
    }

    protected UserCommentMessage(Parcel in) {
        // Must come first, because the inherited fields occupy the start of the parcel.
        super(in);
        comment = in.readString();
        tUserInfo = in.readParcelable(CommentEntity.UserInfo.class.getClassLoader());
        wikiCover = in.readString();
        effective = in.readByte() != 0;
        deleted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(comment);
        dest.writeParcelable(tUserInfo, flags);
        dest.writeString(wikiCover);
        dest.writeByte((byte) (effective ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
    }

    /**
     * Hides UserMessage.CREATOR so parcels rebuild as UserCommentMessage, extra fields included.
     */
    public static final Parcelable.Creator<UserCommentMessage> CREATOR = new UserCommentMessageCreator();
}
