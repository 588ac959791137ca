/*
 * Article record with author, content, timestamps and publishing data, parsed from the network and
 * passed between Android components through a Parcel. writeToParcel and the Parcel constructor
 * must use the same field order and the same types, because a Parcel is read back strictly in
 * sequence. getType reports this record's kind as 0.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.SimpleZhuanlan;
import com.jalsania.bumpstobabes.entity.TypedParcelable;

public class DoctorArticle extends NetBean implements TypedParcelable {

    public String abstractText;

    public String authorAvatar;

    public String authorCnName;

    public int authorId;

    public String content;

    public long createTime;

    public String createUser;

    public int id;

    public boolean isPublished;

    public String title;

    public String type;

    public long updateTime;

    public String updateUser;

    public String userId;

    public int weight;

    public String cover;

    public long publishTime;

    public SimpleZhuanlan simpleZhuanlan;

    public DoctorArticle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, with isPublished as a single byte, 1 or 0. Any change
     * here must be matched in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.abstractText);
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorCnName);
        dest.writeInt(this.authorId);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeString(this.createUser);
        dest.writeInt(this.id);
        dest.writeByte(isPublished ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeLong(this.updateTime);
        dest.writeString(this.updateUser);
        dest.writeString(this.userId);
        dest.writeInt(this.weight);
        dest.writeString(this.cover);
        dest.writeLong(publishTime);
    }

    /**
     * Reads in exactly the order writeToParcel writes; the nonzero byte becomes isPublished.
     */
    protected DoctorArticle(Parcel in) {
        this.abstractText = in.readString();
        this.authorAvatar = in.readString();
        this.authorCnName = in.readString();
        this.authorId = in.readInt();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.createUser = in.readString();
        this.id = in.readInt();
        this.isPublished = in.readByte() != 0;
        this.title = in.readString();
        this.type = in.readString();
        this.updateTime = in.readLong();
        this.updateUser = in.readString();
        this.userId = in.readString();
        this.weight = in.readInt();
        this.cover = in.readString();
        this.publishTime = in.readLong();
    }

    /**
     * Android uses this CREATOR to rebuild DoctorArticle instances from a Parcel.
     */
    public static final Parcelable.Creator<DoctorArticle> CREATOR = new DoctorArticleCreator();

    /**
     * The TypedParcelable kind for this class, fixed at 0.
     */
    @Override
    public int getType() {
        return 0;
    }
}
