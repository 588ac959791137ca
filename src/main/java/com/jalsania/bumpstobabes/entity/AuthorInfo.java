/*
 * Author profile that can be parceled and compares by value. Both equals and hashCode cover all
 * twelve fields, so equal authors always hash alike. The parcel constructor and writeToParcel use
 * one shared field order.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorInfo implements Parcelable {
    public static final Parcelable.Creator<AuthorInfo> CREATOR =
            new AuthorInfoCreator();
    public int articleCount;
    public String authentication;
    public String authorAvatar;
    public String authorCnName;
    public String authorCover;
    public String authorEnName;
    public String authorSignature;
    public int authorType;
    public long createTime;
    public long id;
    public long updateTime;
    public int weight;

    public AuthorInfo() {
    }

    /**
     * Same order as writeToParcel: articleCount, six strings, authorType, createTime, id,
     * updateTime, weight.
     */
    protected AuthorInfo(Parcel in) {
        this.articleCount = in.readInt();
        this.authentication = in.readString();
        this.authorAvatar = in.readString();
        this.authorCnName = in.readString();
        this.authorCover = in.readString();
        this.authorEnName = in.readString();
        this.authorSignature = in.readString();
        this.authorType = in.readInt();
        this.createTime = in.readLong();
        this.id = in.readLong();
        this.updateTime = in.readLong();
        this.weight = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.articleCount);
        dest.writeString(this.authentication);
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorCnName);
        dest.writeString(this.authorCover);
        dest.writeString(this.authorEnName);
        dest.writeString(this.authorSignature);
        dest.writeInt(this.authorType);
        dest.writeLong(this.createTime);
        dest.writeLong(this.id);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.weight);
    }

    @Override
    public boolean equals(Object o) {
        // The getClass check means an instance of a subclass never equals an AuthorInfo.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthorInfo that = (AuthorInfo) o;

        // The six primitive fields are compared first, before any string comparison.
        if (articleCount != that.articleCount) return false;
        if (authorType != that.authorType) return false;
        if (createTime != that.createTime) return false;
        if (id != that.id) return false;
        if (updateTime != that.updateTime) return false;
        if (weight != that.weight) return false;
        // Null-safe string comparison: two null values count as equal, and a null never equals a
        // non-null value.
        if (authentication != null ? !authentication.equals(that.authentication) : that.authentication != null)
            return false;
        if (authorAvatar != null ? !authorAvatar.equals(that.authorAvatar) : that.authorAvatar != null)
            return false;
        if (authorCnName != null ? !authorCnName.equals(that.authorCnName) : that.authorCnName != null)
            return false;
        if (authorCover != null ? !authorCover.equals(that.authorCover) : that.authorCover != null)
            return false;
        if (authorEnName != null ? !authorEnName.equals(that.authorEnName) : that.authorEnName != null)
            return false;
        return authorSignature != null ? authorSignature.equals(that.authorSignature) : that.authorSignature == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash. Null strings contribute 0, and int overflow simply wraps.
        int result = articleCount;
        result = 31 * result + (authentication != null ? authentication.hashCode() : 0);
        result = 31 * result + (authorAvatar != null ? authorAvatar.hashCode() : 0);
        result = 31 * result + (authorCnName != null ? authorCnName.hashCode() : 0);
        result = 31 * result + (authorCover != null ? authorCover.hashCode() : 0);
        result = 31 * result + (authorEnName != null ? authorEnName.hashCode() : 0);
        result = 31 * result + (authorSignature != null ? authorSignature.hashCode() : 0);
        result = 31 * result + authorType;
        // A long is folded by XOR of its high and low halves. For example, 0x100000001 gives
        // 0x100000000, which casts to int 0.
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (updateTime ^ (updateTime >>> 32));
        result = 31 * result + weight;
        return result;
    }
}
