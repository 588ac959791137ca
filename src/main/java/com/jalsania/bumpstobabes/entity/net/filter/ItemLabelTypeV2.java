/*
 * Describes one label group: a long id, names in two languages, and the labels it contains. It is
 * parceled field by field inside FilterEntity's parcel, and equality covers every field, including
 * the labels list.
 */
package com.jalsania.bumpstobabes.entity.net.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 筛选类型  清单筛选只有一层
 *
 */
public class ItemLabelTypeV2 implements Parcelable {
    public long id;
    public String labelTypeName;
    public String labelTypeNameEn;
    public List<ItemLabelV2> labels;

    public ItemLabelTypeV2() {
    }

    protected ItemLabelTypeV2(Parcel in) {
        this.id = in.readLong();
        this.labelTypeName = in.readString();
        this.labelTypeNameEn = in.readString();
        // Reads in the same order that writeToParcel writes: the id, the two names, then the
        // labels through ItemLabelV2's creator.
        this.labels = in.createTypedArrayList(ItemLabelV2.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.labelTypeName);
        dest.writeString(this.labelTypeNameEn);
        dest.writeTypedList(labels);
    }

    public static final Parcelable.Creator<ItemLabelTypeV2> CREATOR
            = new ItemLabelTypeV2Creator();

    /**
     * The labels list is compared with List.equals, and each label's equals includes its selected
     * flag, so selecting a label makes the group unequal to how it was before.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemLabelTypeV2 that = (ItemLabelTypeV2) o;

        if (id != that.id) return false;
        if (labelTypeName != null ? !labelTypeName.equals(that.labelTypeName) : that.labelTypeName != null)
            return false;
        if (labelTypeNameEn != null ? !labelTypeNameEn.equals(that.labelTypeNameEn) : that.labelTypeNameEn != null)
            return false;
        return !(labels != null ? !labels.equals(that.labels) : that.labels != null);

    }

    @Override
    public int hashCode() {
        // The long id is folded to an int by XOR-ing its upper 32 bits into the lower ones, the
        // same folding that Long.hashCode uses.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (labelTypeName != null ? labelTypeName.hashCode() : 0);
        result = 31 * result + (labelTypeNameEn != null ? labelTypeNameEn.hashCode() : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        return result;
    }
}
