/*
 * Holds a brand's details from a network response and lets them travel between Android components
 * as a Parcel; the Parcel constructor and writeToParcel handle the same nine fields in the same
 * order.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.android.networking.NetBean;

//品牌信息
public class BrandInfo extends NetBean implements Parcelable {
    public long id;
    public String backgroundImage;
    public String logoImage;        // 品牌logo
    public String name;
    public String nameEn;
    public String nationalFlagImage;
    public String countryName;
    public String content;
    public boolean isCollect;       // 是否收藏品牌

    public BrandInfo() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * be added to the other at the same position, or every later value is read from the wrong
     * slot.
     */
    protected BrandInfo(Parcel in) {
        id = in.readLong();
        backgroundImage = in.readString();
        logoImage = in.readString();
        name = in.readString();
        nameEn = in.readString();
        nationalFlagImage = in.readString();
        countryName = in.readString();
        content = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, matching the write in
        // writeToParcel.
        isCollect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(backgroundImage);
        dest.writeString(logoImage);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeString(nationalFlagImage);
        dest.writeString(countryName);
        dest.writeString(content);
        dest.writeByte((byte) (isCollect ? 1 : 0));
    }

    public static final Creator<BrandInfo> CREATOR = new BrandInfoCreator();
}
