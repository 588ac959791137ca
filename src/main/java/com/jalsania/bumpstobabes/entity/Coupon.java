/*
 * Holds one coupon as parsed from JSON, along with display-state and use-type codes, and can be
 * passed between Android components as a Parcel. isUsable and isSupported decide from the coupon's
 * flags and useType whether it can be applied. writeToParcel and the Parcel constructor must keep
 * the same field order so that a round trip restores each written field.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 优惠券对象
 */
public class Coupon implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild Coupon instances from a
     * Parcel.
     */
    public static final Creator<Coupon> CREATOR = new CouponCreator();

    /**
     * Display-state codes 0 through 4; nothing in this class reads them.
     */
    public static final int COUPON_DISPLAY_TYPE_UN_USE = 0;
    public static final int COUPON_DISPLAY_TYPE_USED = 1;
    public static final int COUPON_DISPLAY_TYPE_OUT_DATE = 2;
    public static final int COUPON_DISPLAY_TYPE_CAN_USE = 3;
    public static final int COUPON_DISPLAY_TYPE_CANNOT_USE = 4;

    /**
     * useType codes; isSupported accepts exactly these three values 1, 2 and 3, so any other code
     * makes a coupon unsupported.
     */
    public static final int USE_TYPE_CASH_COUPON = 2;//代金券
    public static final int USE_TYPE_POSTAGE = 3;//邮费券
    public static final int USE_TYPE_VOUCHER = 1;//点券


    public long id;//id
    public String name;//名字
    public String desc;//描述
    public String money;//金额
    public String beginTime;//啥时候生效
    public String expireTime;//啥时候过期
    public long beginTimestamp;//开始时间
    public long expireTimestamp;//结束时间
    public long catId;
    public String useScope;//哪里可以使用的描述
    public String code;//优惠券号码
    public int useType;//优惠券使用类型
    public boolean expire;//是否过期
    public boolean used;//是否已经使用了
    public boolean canUseForOrder;//是否可用于订单
    public boolean platAvailable;//平台是否可用
    public boolean notBegin;//没有开始使用时间
    public long useLimit;//优惠券使用限制
    public CouponUseAction useAction;//优惠券使用链接
    public boolean aboutToExpire;//是否即将过期
    /**
     * fastjson fills activationTime from the JSON key getTime rather than from the field name.
     */
    @JSONField(name = "getTime")
    public long activationTime;//激活时间

    public Coupon() {
    }

    /**
     * With forOrder true, a coupon must be unexpired, unused, available on the platform, allowed
     * for orders and already begun. With forOrder false, only expire and used count. Example:
     * expire false, used false and notBegin true gives true for forOrder false but false for
     * forOrder true.
     */
    public boolean isUsable(boolean forOrder) {
        boolean usable = true;
        if (forOrder) {
            if (expire || used || !platAvailable || !canUseForOrder || notBegin) {
                usable = false;
            }
        } else {
            if (expire || used) {
                usable = false;
            }
        }
        return usable;
    }

    /**
     * 是否是手机端支持的优惠券类型
     *
     * @return true:是，false:否
     */
    public boolean isSupported() {
        return useType == USE_TYPE_VOUCHER || useType == USE_TYPE_CASH_COUPON || useType == USE_TYPE_POSTAGE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor reads back one for one, with
        // booleans sent as a byte 1 or 0. A new field must be added at the same position in both
        // places.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.money);
        dest.writeString(this.beginTime);
        dest.writeString(this.expireTime);
        dest.writeLong(this.beginTimestamp);
        dest.writeLong(this.expireTimestamp);
        dest.writeLong(this.catId);
        dest.writeString(this.useScope);
        dest.writeString(this.code);
        dest.writeInt(this.useType);
        dest.writeByte(this.expire ? (byte) 1 : (byte) 0);
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canUseForOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.platAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notBegin ? (byte) 1 : (byte) 0);
        dest.writeLong(this.useLimit);
        dest.writeLong(this.activationTime);
        dest.writeByte(this.aboutToExpire ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and any nonzero byte becomes true; reading
     * out of order would shift every later value.
     */
    protected Coupon(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.desc = in.readString();
        this.money = in.readString();
        this.beginTime = in.readString();
        this.expireTime = in.readString();
        this.beginTimestamp = in.readLong();
        this.expireTimestamp = in.readLong();
        this.catId = in.readLong();
        this.useScope = in.readString();
        this.code = in.readString();
        this.useType = in.readInt();
        this.expire = in.readByte() != 0;
        this.used = in.readByte() != 0;
        this.canUseForOrder = in.readByte() != 0;
        this.platAvailable = in.readByte() != 0;
        this.notBegin = in.readByte() != 0;
        this.useLimit = in.readLong();
        this.activationTime = in.readLong();
        this.aboutToExpire = in.readByte() != 0;
    }

}
