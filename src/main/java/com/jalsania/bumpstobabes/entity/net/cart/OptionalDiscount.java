package com.jalsania.bumpstobabes.entity.net.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;

import java.util.List;

/**
 * 满件特惠: a discount for buying a number of items from one selection. The cart holds them by
 * id (CartInfoBean.id2tOptionalDiscount) and an item carries the one it belongs to, so it is
 * parcelled with the item.
 */
public class OptionalDiscount implements Parcelable {

    public static final Parcelable.Creator<OptionalDiscount> CREATOR = new OptionalDiscountCreator();

    /**
     * 优惠id, sent back as the chosen discount id of the goods it covers.
     */
    public long id;

    /**
     * 满件特惠配置: the number of items and the price each step asks.
     */
    public List<OptionalDiscount2PriceRule> priceRules;

    public OptionalDiscount() {
    }

    /**
     * Reads in the order writeToParcel writes: id, then the rules.
     */
    protected OptionalDiscount(Parcel in) {
        id = in.readLong();
        priceRules = in.createTypedArrayList(OptionalDiscount2PriceRule.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeTypedList(priceRules);
    }

    /**
     * Two discounts are the same one when their ids match; Item compares its discount this way.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((OptionalDiscount) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
