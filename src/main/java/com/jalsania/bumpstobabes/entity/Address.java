/*
 * Shipping-address record. It is mapped from JSON by fastjson, where consigneeName becomes name
 * and detailedAddress becomes addressDetail, and it is written to and read from a Parcel. For
 * display, the server-supplied totalAddress wins; otherwise the area name from AreaRepository is
 * joined with the detail.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.user.address.area.AreaRepository;

/**
 * 地址
 */
public class Address implements Parcelable{

    public static final int TYPE_IDENTITY_CARD = 1;//身份证
    public static final int TYPE_PASSPORT = 2;//护照
    public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();
    /**
     * 地址id
     */
    public long id;
    /**
     * 用户Id
     */
    public long userId;
    /**
     * 收货人名字
     */
    @JSONField(name = "consigneeName")
    public String name;
    /**
     * 地区码
     */
    public String areaCode;
    /**
     * 收获人电话
     */
    public String phoneNo;
    /**
     * 收获地址详细
     */
    @JSONField(name = "detailedAddress")
    public String addressDetail;
    /**
     * 是否默认地址
     */
    public boolean isDefault;
    /**
     * 是否选中
     */
    public boolean isSelected;

    /**
     * 完整地址
     */
    public String totalAddress;

    /**
     * Resolves areaCode to a full area name through the AreaRepository singleton.
     */
    public String getArea() {
        return AreaRepository.getInstance().getFullName(areaCode);
    }

    /**
     * Prefers a non-empty totalAddress. Otherwise it joins the parts with no separator: area "X"
     * and detail "Y" give "XY", and a null detail appends "null".
     */
    public String getFullAddress() {
        if (!TextUtils.isEmpty(totalAddress)) {
            return totalAddress;
        }
        return getArea() + addressDetail;
    }

    public Address() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods, or every later value shifts.
     */
    protected Address(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readLong();
        this.name = in.readString();
        this.areaCode = in.readString();
        this.phoneNo = in.readString();
        this.addressDetail = in.readString();
        // Booleans travel as one byte each, 1 or 0, and any nonzero byte reads as true.
        this.isDefault = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.totalAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.areaCode);
        dest.writeString(this.phoneNo);
        dest.writeString(this.addressDetail);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.totalAddress);
    }
}
