/*
 * One selectable label in a single-level list, made of a long id, names in two languages and a
 * selected flag. All four fields are parceled in declaration order and used for equality and
 * hashing.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选标签  清单筛选只有一层
 *
 */
public class ItemLabelV2 implements Parcelable {
    public long id;
    public String labelName;
    public String labelNameEn;
    public boolean selected;

    public ItemLabelV2() {
    }

    protected ItemLabelV2(Parcel in) {
        this.id = in.readLong();
        this.labelName = in.readString();
        this.labelNameEn = in.readString();
        // selected travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.labelName);
        dest.writeString(this.labelNameEn);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ItemLabelV2> CREATOR = new ItemLabelV2Creator();

    /**
     * selected takes part in equality, so the same label before and after toggling is not equal.
     * Lookups by equals in a list therefore find it only in the matching state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemLabelV2 that = (ItemLabelV2) o;

        if (id != that.id) return false;
        if (selected != that.selected) return false;
        if (labelName != null ? !labelName.equals(that.labelName) : that.labelName != null)
            return false;
        return !(labelNameEn != null ? !labelNameEn.equals(that.labelNameEn) : that.labelNameEn != null);

    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (labelName != null ? labelName.hashCode() : 0);
        result = 31 * result + (labelNameEn != null ? labelNameEn.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }
}
