/*
 * Topic summary of six fields, with value equality over all of them and field-by-field parceling
 * in declaration order.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专题
 */
public class SimpleZhuanlan implements Parcelable {

    public String cover;
    public String icon;
    public long id;
    public String name;
    public String summary;
    public int type;

    public SimpleZhuanlan() {
    }

    /**
     * The read order cover, icon, id, name, summary, type matches writeToParcel; reordering one
     * side misreads every later field.
     */
    protected SimpleZhuanlan(Parcel in) {
        cover = in.readString();
        icon = in.readString();
        id = in.readLong();
        name = in.readString();
        summary = in.readString();
        type = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass check, so subclass instances never compare equal to this class.
        if (o == null || getClass() != o.getClass()) return false;

        SimpleZhuanlan that = (SimpleZhuanlan) o;

        if (id != that.id) return false;
        if (type != that.type) return false;
        if (cover != null ? !cover.equals(that.cover) : that.cover != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        // Null-safe: two null summaries count as equal.
        return summary != null ? summary.equals(that.summary) : that.summary == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, so equal objects hash alike, and null strings
        // contribute 0. id is folded by XOR of its halves, so 4294967301 (2^32 + 5) becomes 1 XOR
        // 5 = 4.
        int result = cover != null ? cover.hashCode() : 0;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(icon);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(summary);
        dest.writeInt(type);
    }

    /**
     * Android looks up this field by name when unparceling.
     */
    public static final Creator<SimpleZhuanlan> CREATOR = new SimpleZhuanlanCreator();

}
