/*
 * An item's discount rule, either a tiered discount or an amount off over a threshold, that can
 * pass between Android components as a Parcelable. hasDiscount checks type against the known
 * kinds. The field order in writeToParcel must match the Parcel constructor.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.android.networking.NetBean;

public class DiscountInfoBean extends NetBean implements Parcelable {

    /**
     * 阶梯折扣
     */
    public static final int TYPE_DISCOUNT = 1;

    /**
     * 满减
     */
    public static final int TYPE_SUBTRACT = 2;

    public int itemId;

    /**
     * TYPE_DISCOUNT 或 TYPE_SUBTRACT
     */
    public int type;

    public float triggerPriceYuan;

    public int discount;

    public boolean match;

    public DiscountInfoBean() {
    }

    /**
     * 是否有可用的优惠
     */
    public boolean hasDiscount(){
        // Linear scan over VALID_TYPES. For example, type 2 or type 1 gives true, while 0 or any
        // other value gives false.
        boolean hasDiscount = false;
        for (int i = 0; i < VALID_TYPES.length; i++) {
            if (type == VALID_TYPES[i]) {
                hasDiscount = true;
                break;
            }
        }
        return hasDiscount;
    }

    /**
     * Static, so it is set up when the class loads, before any instance can call hasDiscount, even
     * though it is declared below the method.
     */
    private static final int[] VALID_TYPES = {TYPE_SUBTRACT, TYPE_DISCOUNT};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(type);
        dest.writeFloat(triggerPriceYuan);
        dest.writeInt(discount);
        dest.writeByte(match ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same order they were written; any byte other than 0 counts as true.
     */
    protected DiscountInfoBean(Parcel in) {
        itemId = in.readInt();
        type = in.readInt();
        triggerPriceYuan = in.readFloat();
        discount = in.readInt();
        match = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DiscountInfoBean> CREATOR = new DiscountInfoBeanCreator();
}
