/*
 * Gender option with an id and two descriptions, one for the baby and one for the parent. It is
 * parceled, cloned and printed field by field, and fastjson fills parentDesc from the JSON key
 * userDesc.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 性别
 */
public class Sex implements Parcelable, Cloneable {
    public int id;
    public String babyDesc;
    /**
     * The JSON key is userDesc, not parentDesc, so renaming the field does not change the key.
     */
    @JSONField(name = "userDesc")
    public String  parentDesc;

    public Sex(int id, String babyDesc, String parentDesc) {
        this.id = id;
        this.babyDesc = babyDesc;
        this.parentDesc = parentDesc;
    }

    public Sex() {
    }

    @Override
    public Object clone() {

        // super.clone already copies all three fields. Because the class implements Cloneable, the
        // catch branch is not reached in practice, and the clone shares its strings with the
        // original.
        Sex sex = null;
        try {
            sex = (Sex) super.clone();
            sex.id = id;
            sex.babyDesc = babyDesc;
            sex.parentDesc = parentDesc;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return sex;
    }

    /**
     * The order id, babyDesc, parentDesc must match writeToParcel.
     */
    protected Sex(Parcel in) {
        id = in.readInt();
        babyDesc = in.readString();
        parentDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(babyDesc);
        dest.writeString(parentDesc);
    }

    public static final Parcelable.Creator<Sex> CREATOR = new SexCreator();

    @Override
    public String toString() {
        return "Sex{" +
                "id=" + id +
                ", babyDesc='" + babyDesc + '\'' +
                ", parentDesc='" + parentDesc + '\'' +
                '}';
    }
}
