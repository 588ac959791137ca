/*
 * Describes one returned or returnable order item: its SKU details, quantity, price, ids and a
 * status code from ReturnStatus. The status predicates classify that single code, either by exact
 * match or by scanning the status sets that ReturnStatus defines. The object travels as a
 * Parcelable, with the nested ReturnSKUInfo written and read first, ahead of the other fields, on
 * both sides.
 */
package com.jalsania.bumpstobabes.entity.net.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnGoodsInfo implements Parcelable {
    public ReturnSKUInfo tSkuInfoForReturnGoods;
    public int num;
    public int returnGoodsStatus;
    public long orderId;
    public long returnGoodsId;
    public String price;
    public long orderSkuId;
    public long createTime;


    /**
     * 用户不满意准备退货
     */
    public boolean dissatisfyReturnGoods() {
        // True only for status 0; the overseas status 11 is checked separately by
        // cantReturnForOverseas.
        return returnGoodsStatus == ReturnStatus.STATUS_DISSATISFY_TIMEOUT;
    }

    /**
     * 可以退货
     */
    public boolean canReturnGoods() {
        boolean contains = false;
        // Linear scan of the set {1, 6}; for example, status 6 returns true and status 2 returns
        // false.
        for (int i : ReturnStatus.CAN_RETURN_STATUSES) {
            if (i == returnGoodsStatus) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 正在退货
     */
    public boolean isReturnGoods() {
        boolean contains = false;
        for (int i : ReturnStatus.RETURN_GOODS_ING_STATUS) {
            if (i == returnGoodsStatus) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 正在退款
     */
    public boolean isRefunding() {
        boolean contains = false;
        // The set holds codes 7 through 10, so a refund that already succeeded (10) or was
        // rejected (7) also returns true here.
        for (int i : ReturnStatus.REFUNDING_STATUSES) {
            if (i == returnGoodsStatus) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public ReturnGoodsInfo() {
    }

    protected ReturnGoodsInfo(Parcel in) {
        // readParcelable returns null when a null SKU was written, so tSkuInfoForReturnGoods can
        // be null after unparceling.
        tSkuInfoForReturnGoods = in.readParcelable(ReturnSKUInfo.class.getClassLoader());
        num = in.readInt();
        returnGoodsStatus = in.readInt();
        orderId = in.readLong();
        returnGoodsId = in.readLong();
        price = in.readString();
        orderSkuId = in.readLong();
        createTime = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tSkuInfoForReturnGoods, flags);
        dest.writeInt(num);
        dest.writeInt(returnGoodsStatus);
        dest.writeLong(orderId);
        dest.writeLong(returnGoodsId);
        dest.writeString(price);
        dest.writeLong(orderSkuId);
        dest.writeLong(createTime);
    }

    public static final Creator<ReturnGoodsInfo> CREATOR = new ReturnGoodsInfoCreator();

    /**
     * 海外商品不支持线上退货,引导用户拒收
     *
     * @return true 引导拒收
     */
    public boolean cantReturnForOverseas() {
        return returnGoodsStatus == ReturnStatus.STATUS_DISSATISFY_OVERSEAS;
    }
}
