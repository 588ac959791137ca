package com.jalsania.bumpstobabes.entity.net.ordermanage;

/**
 * Not a NetBean, unlike its siblings. price is a String here.
 */
public class RefundInfo {

    public int num;
    public long refundId;
    public long orderId;
    public String price;
    public long orderSkuId;
    public long time;
    public int refundStatus;
}
