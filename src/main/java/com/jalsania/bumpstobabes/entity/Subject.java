/*
 * Holds a topic (专题) record with cover, tags, author, column, paged items and a time window, and
 * moves it between Android components as a Parcel. The Parcel constructor reads positionally what
 * writeToParcel writes, so the two must keep the same field order, and CREATOR routes incoming
 * parcels through SubjectCreator to that constructor. equals and hashCode both cover all thirteen
 * fields, so instances equal by value also hash alike.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

import java.util.List;

/**
 * 专题
 */
public class Subject implements TypedParcelable {

    public long topicId;
    public String coverImg;
    public String title;
    public List<String> tags;
    public long topicTypeId;
    public String topicType;
    public String listImg;
    /**
     * Instance field separate from getType(), which returns a constant and does not read this
     * value.
     */
    public int type;
    /**
     * Paged list of Item entries; it takes part in equals and hashCode like every other field.
     */
    public CommonPagerBean<Item> items;
    public AuthorInfo authorInfo;
    public SimpleZhuanlan tSimpleZhuanlan;
    public long beginTime;
    public long endTime;

    public Subject() {
    }

    /**
     * Reads long, two strings, a string list, long, two strings, int, two parcelables, then two
     * longs; shifting any step misaligns every later field.
     */
    protected Subject(Parcel in) {
        topicId = in.readLong();
        coverImg = in.readString();
        title = in.readString();
        tags = in.createStringArrayList();
        topicTypeId = in.readLong();
        topicType = in.readString();
        listImg = in.readString();
        type = in.readInt();
        // Each nested parcelable is read with its own class's loader so its CREATOR can be found;
        // a null written by writeParcelable comes back as null.
        authorInfo = in.readParcelable(AuthorInfo.class.getClassLoader());
        tSimpleZhuanlan = in.readParcelable(SimpleZhuanlan.class.getClassLoader());
        beginTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Returns the constant 17 for every Subject, regardless of the instance's type field.
     */
    @Override
    public int getType() {
        return 17;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares primitive fields first, then each reference field null-safely: both null counts as
     * equal, exactly one null as unequal, otherwise the field's own equals decides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Subject subject = (Subject) o;

        if (topicId != subject.topicId) return false;
        if (topicTypeId != subject.topicTypeId) return false;
        if (type != subject.type) return false;
        if (beginTime != subject.beginTime) return false;
        if (endTime != subject.endTime) return false;
        if (coverImg != null ? !coverImg.equals(subject.coverImg) : subject.coverImg != null) return false;
        if (title != null ? !title.equals(subject.title) : subject.title != null) return false;
        if (tags != null ? !tags.equals(subject.tags) : subject.tags != null) return false;
        if (topicType != null ? !topicType.equals(subject.topicType) : subject.topicType != null) return false;
        if (listImg != null ? !listImg.equals(subject.listImg) : subject.listImg != null) return false;
        if (items != null ? !items.equals(subject.items) : subject.items != null) return false;
        if (authorInfo != null ? !authorInfo.equals(subject.authorInfo) : subject.authorInfo != null) return false;
        return tSimpleZhuanlan != null ? tSimpleZhuanlan.equals(subject.tSimpleZhuanlan) : subject.tSimpleZhuanlan == null;

    }

    /**
     * Folds each long into an int by XOR of its high and low halves, e.g. topicId 0x100000002
     * gives 2 ^ 1 = 3, then mixes fields with the multiply-by-31 step; null fields add 0.
     */
    @Override
    public int hashCode() {
        int result = (int) (topicId ^ (topicId >>> 32));
        result = 31 * result + (coverImg != null ? coverImg.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (int) (topicTypeId ^ (topicTypeId >>> 32));
        result = 31 * result + (topicType != null ? topicType.hashCode() : 0);
        result = 31 * result + (listImg != null ? listImg.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        result = 31 * result + (authorInfo != null ? authorInfo.hashCode() : 0);
        result = 31 * result + (tSimpleZhuanlan != null ? tSimpleZhuanlan.hashCode() : 0);
        result = 31 * result + (int) (beginTime ^ (beginTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }

    /**
     * Writes in the order the Parcel constructor reads; a null tags list or nested parcelable is
     * written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(topicId);
        dest.writeString(coverImg);
        dest.writeString(title);
        dest.writeStringList(tags);
        dest.writeLong(topicTypeId);
        dest.writeString(topicType);
        dest.writeString(listImg);
        dest.writeInt(type);
        dest.writeParcelable(authorInfo, flags);
        dest.writeParcelable(tSimpleZhuanlan, flags);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
    }

    /**
     * Parcelable requires this static CREATOR field; it hands each parcel to SubjectCreator.
     */
    public static final Parcelable.Creator<Subject> CREATOR = new SubjectCreator();
}
