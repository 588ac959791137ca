/*
 * Describes a purchased SKU that awaits or holds a review: item name and image, a description map,
 * order id and whether it has been commented on. It is parcelable, writing and reading the same
 * seven fields in the same order.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class EvaluateItemSkuInfo implements Parcelable {

    public static final Parcelable.Creator<EvaluateItemSkuInfo> CREATOR = new EvaluateItemSkuInfoCreator();
    public String itemId;
    public String itemName;
    public HashMap<String, String> description;
    public long skuId;
    public String itemImage;
    public boolean commented;
    public String orderId;

    public EvaluateItemSkuInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.itemName);
        // The HashMap goes through Java serialization, and the constructor casts the result back
        // to HashMap<String, String>.
        dest.writeSerializable(this.description);
        dest.writeLong(this.skuId);
        dest.writeString(this.itemImage);
        dest.writeByte(this.commented ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderId);
    }

    protected EvaluateItemSkuInfo(Parcel in) {
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.description = (HashMap<String, String>) in.readSerializable();
        this.skuId = in.readLong();
        this.itemImage = in.readString();
        // Only a byte equal to 1 reads as true; writeToParcel writes 1 or 0, so the two sides
        // agree.
        this.commented = in.readByte()==1;
        this.orderId = in.readString();
    }
}
