/*
 * SKU details of an item being returned (ids, name, image, attribute map, count and suit
 * parameter), carried between components as a Parcelable.
 */
package com.jalsania.bumpstobabes.entity.net.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ReturnSKUInfo implements Parcelable {
    public int itemId;
    public int skuId;
    public String itemName;
    public String skuImg;
    public Map<String, String> description;
    public int skuCnt;
    public String suitParam;

    /**
     * The field order must match writeToParcel one for one.
     */
    protected ReturnSKUInfo(Parcel in) {
        itemId = in.readInt();
        skuId = in.readInt();
        itemName = in.readString();
        skuImg = in.readString();
        // description is always a fresh HashMap here, which readMap then fills with the entries
        // that writeMap wrote.
        description = new HashMap<>();
        in.readMap(description, Map.class.getClassLoader());
        skuCnt = in.readInt();
        suitParam = in.readString();
    }

    public ReturnSKUInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(skuId);
        dest.writeString(itemName);
        dest.writeString(skuImg);
        dest.writeMap(description);
        dest.writeInt(skuCnt);
        dest.writeString(suitParam);
    }

    public static final Creator<ReturnSKUInfo> CREATOR = new ReturnSKUInfoCreator();
}
