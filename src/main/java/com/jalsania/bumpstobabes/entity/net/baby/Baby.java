/*
 * Baby profile bean read from JSON and passed between components as a Parcel; identity is the id
 * alone for equals and hashCode, and updateFrom merges only the fields another instance actually
 * has set.
 */
package com.jalsania.bumpstobabes.entity.net.baby;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.utils.SexConfig;
import com.jalsania.common.date.DateFormatter;
import com.jalsania.text.StringUtils;

import java.util.Date;

public class Baby extends NetBean implements Parcelable,Cloneable{
    @JSONField(name = "babyId")
    public long id;
    @JSONField(name = "nickname")
    public String name;
    public String birthdayStr;
    /**
     * Integer.MIN_VALUE marks an unset birthday; updateFrom skips copying the birthday when it
     * sees this value.
     */
    public long birthday = Integer.MIN_VALUE;
    @JSONField(name = "avatar")
    public String avatarUrl;
    @JSONField(name = "sex")
    public int sexId = -1;
    public String age;

    protected Baby(Parcel in) {
        id = in.readLong();
        name = in.readString();
        birthdayStr = in.readString();
        birthday = in.readLong();
        avatarUrl = in.readString();
        sexId = in.readInt();
        age = in.readString();
    }

    public Baby() {
    }

    /**
     * Mutates and returns this so calls can chain; each field is overwritten only when the source
     * holds a value: non-empty strings, a birthday other than the sentinel, and a sexId that
     * SexConfig recognises. Example: a source with an empty name and a set birthday keeps the old
     * name but replaces birthday and reformats birthdayStr as yyyy-MM-dd.
     */
    public Baby updateFrom(Baby anotherBaby){
        if(!StringUtils.isEmpty(anotherBaby.name)){
            this.name = anotherBaby.name;
        }
        if(!StringUtils.isEmpty(anotherBaby.avatarUrl)){
            this.avatarUrl = anotherBaby.avatarUrl;
        }
        if(anotherBaby.birthday != Integer.MIN_VALUE){
            this.birthday = anotherBaby.birthday;
            this.birthdayStr = DateFormatter.format(new Date(anotherBaby.birthday),"yyyy-MM-dd");
        }
        if(SexConfig.getSex(anotherBaby.sexId) != null){
            this.sexId = anotherBaby.sexId;
        }
        if(!StringUtils.isEmpty(anotherBaby.age)){
            this.age = anotherBaby.age;
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Baby baby = (Baby) o;

        // Only the id is compared, so two instances with different names but equal ids are equal.
        return id == baby.id;

    }

    @Override
    public Object clone() {
        Baby newBaby = null;
        try {
            // The CloneNotSupportedException path returns null after printing the stack trace.
            newBaby = (Baby) super.clone();
            newBaby.id = this.id;
            newBaby.name = this.name;
            newBaby.avatarUrl = this.avatarUrl;
            newBaby.sexId = this.sexId;
            newBaby.birthday = this.birthday;
            newBaby.birthdayStr = this.birthdayStr;
            newBaby.age = this.age;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newBaby;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must mirror the Parcel constructor's read order exactly.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(birthdayStr);
        dest.writeLong(birthday);
        dest.writeString(avatarUrl);
        dest.writeInt(sexId);
        dest.writeString(age);
    }

    @Override
    public int hashCode() {
        // The id alone, as in equals; folded by XOR of its high and low 32 bits.
        return (int) (id ^ (id >>> 32));
    }

    public static final Creator<Baby> CREATOR = new BabyCreator();
}
