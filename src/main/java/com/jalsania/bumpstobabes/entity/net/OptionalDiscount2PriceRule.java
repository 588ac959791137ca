/*
 * One tiered-price rule (a count, a price as int and as float, and a discount id) that can pass
 * between Android components as a Parcelable.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionalDiscount2PriceRule implements Parcelable {

    public int number;

    public int totalPrice;

    public float totalPriceYuan;

    public long optionalDiscountId;

    public OptionalDiscount2PriceRule() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four fields in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeInt(this.totalPrice);
        dest.writeFloat(this.totalPriceYuan);
        dest.writeLong(this.optionalDiscountId);
    }

    /**
     * Reads back in the same order and with the same types that writeToParcel uses, since a Parcel
     * is read strictly in sequence.
     */
    protected OptionalDiscount2PriceRule(Parcel in) {
        this.number = in.readInt();
        this.totalPrice = in.readInt();
        this.totalPriceYuan = in.readFloat();
        this.optionalDiscountId = in.readLong();
    }

    /**
     * Android uses this CREATOR to rebuild rules from a Parcel.
     */
    public static final Parcelable.Creator<OptionalDiscount2PriceRule> CREATOR = new OptionalDiscount2PriceRuleCreator();
}
