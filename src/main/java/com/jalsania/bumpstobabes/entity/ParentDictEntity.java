/*
 * Article-style record with author, text, cover, timestamps and flags, which also carries an
 * optional nested TypedParcelable and two int markers, entityType and showType. It is parceled
 * field by field. Boxed Integer and Boolean fields go through writeValue and readValue, so a null
 * value survives the trip.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ParentDictEntity implements Parcelable {
    public String abstractText;
    public String authorAvatar;
    public String authorCnName;
    public Integer authorId;
    public String content;
    public String cover;
    public long createTime;
    public Integer id;
    public Boolean isDisplayOnIndexPage;
    public Boolean isPublished;
    public long publishTime;
    public String title;
    public String type;//专题的类型
    public long uplongTime;
    public Integer weight;
    public TypedParcelable mBaseHomeItem;
    public int entityType = ENTITY_TYPE_DEFAULT;

    /**
     * These are the values for entityType; new instances start at ENTITY_TYPE_DEFAULT.
     */
    public static final int ENTITY_TYPE_DEFAULT = 0;
    public static final int ENTITY_TYPE_FLOOR = 1;
    /**
     * writeToParcel does not write this field, so an instance built by the Parcel constructor
     * below always has SHOW_TYPE_DEFAULT.
     */
    public int showType = SHOW_TYPE_DEFAULT;

    public static final int SHOW_TYPE_DEFAULT = 0;
    public static final int SHOW_TYPE_SUBCHANNEL = 1;

    public static final Creator<ParentDictEntity> CREATOR = new ParentDictEntityCreator();

    public ParentDictEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch shifts every later field.
     */
    protected ParentDictEntity(Parcel in) {
        abstractText = in.readString();
        authorAvatar = in.readString();
        authorCnName = in.readString();
        // readValue returns the boxed value or null, matching writeValue on the writing side.
        authorId = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        cover = in.readString();
        createTime = in.readLong();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        isDisplayOnIndexPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPublished = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publishTime = in.readLong();
        title = in.readString();
        type = in.readString();
        uplongTime = in.readLong();
        weight = (Integer) in.readValue(Integer.class.getClassLoader());
        entityType = in.readInt();
        // The nested item is rebuilt by its own class. readParcelable needs a class loader that
        // can load that concrete class, and here it uses the one that loaded TypedParcelable.
        mBaseHomeItem = in.readParcelable(TypedParcelable.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abstractText);
        dest.writeString(authorAvatar);
        dest.writeString(authorCnName);
        dest.writeValue(authorId);
        dest.writeString(content);
        dest.writeString(cover);
        dest.writeLong(createTime);
        dest.writeValue(id);
        dest.writeValue(isDisplayOnIndexPage);
        dest.writeValue(isPublished);
        dest.writeLong(publishTime);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeLong(uplongTime);
        dest.writeValue(weight);
        dest.writeInt(entityType);
        dest.writeParcelable(mBaseHomeItem, flags);
    }

}
