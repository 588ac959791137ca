/*
 * Base user message record with ids, creation time as number and text, image, title, content, a
 * read flag and an action, passed between Android components as a Parcel. The protected Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and UserCommentMessage
 * calls both before appending its own fields, so this base order fixes the layout for that
 * subclass too.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户留言基类
 */
public class UserMessage implements Parcelable {
    public long id;
    public long categoryId;
    public long createTime;
    public String createTimeStr;
    public String image;
    public String title;
    public String content;
    public boolean readTag;
    public String action;

    public UserMessage() {
    }

    protected UserMessage(Parcel in) {
        id = in.readLong();
        categoryId = in.readLong();
        createTime = in.readLong();
        createTimeStr = in.readString();
        image = in.readString();
        title = in.readString();
        content = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        readTag = in.readByte() != 0;
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(categoryId);
        dest.writeLong(createTime);
        dest.writeString(createTimeStr);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeByte((byte) (readTag ? 1 : 0));
        dest.writeString(action);
    }

    /**
     * Rebuilds plain UserMessage objects only; UserCommentMessage declares its own CREATOR to
     * restore its extra fields.
     */
    public static final Parcelable.Creator<UserMessage> CREATOR = new UserMessageCreator();
}
