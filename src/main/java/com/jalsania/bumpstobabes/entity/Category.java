/*
 * Category node, nested through the JSON key "categories" into subCategories, and parceled
 * together with its whole subtree. Equality and hashing use only id, name, nameEn, parentId and
 * imgUrl, so the selected flag, level and children never affect lookups in sets or maps. Through
 * LocalizedName it exposes name as the Chinese name and nameEn as the English name.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.f.LocalizedName;

import java.util.List;

/**
 *  分级
 */
public class Category implements Parcelable, LocalizedName {

    public static final Parcelable.Creator<Category> CREATOR =
            new CategoryCreator();
    public long id;
    public String name;
    public String nameEn;
    public long parentId;
    public String imgUrl;
    public boolean selected;
    public int level;

    @JSONField(name = "categories")
    public List<Category> subCategories;

    public Category() {
        selected = false;
    }

    /**
     * createTypedArrayList rebuilds every child with this same constructor, so a subtree of any
     * depth comes back. A null list, written as -1, reads back as null.
     */
    protected Category(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.parentId = in.readLong();
        this.imgUrl = in.readString();
        this.selected = in.readByte() != 0;
        this.level = in.readInt();
        this.subCategories = in.createTypedArrayList(CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two categories that differ only in selected, level or subCategories compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (id != category.id) return false;
        if (parentId != category.parentId) return false;
        if (name != null ? !name.equals(category.name) : category.name != null) return false;
        if (nameEn != null ? !nameEn.equals(category.nameEn) : category.nameEn != null)
            return false;
        return imgUrl != null ? imgUrl.equals(category.imgUrl) : category.imgUrl == null;

    }

    /**
     * Mixes id, name, nameEn, parentId and imgUrl, the fields equals compares.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (nameEn != null ? nameEn.hashCode() : 0);
        result = 31 * result + (int) (parentId ^ (parentId >>> 32));
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        return result;
    }

    /**
     * A missing level keeps the default 0, so such a category is not first-level.
     */
    public boolean isFirstLevel() {
        return level == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeLong(this.parentId);
        dest.writeString(this.imgUrl);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
        // Each child is written by its own writeToParcel, recursively, in the order the
        // constructor reads.
        dest.writeTypedList(this.subCategories);
    }

    @Override
    public String getCnName() {
        return name;
    }

    @Override
    public String getEnName() {
        return nameEn;
    }
}
