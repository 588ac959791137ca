/*
 * Refund tied to a returned item: one SKU and its quantity.
 */
package com.jalsania.bumpstobabes.entity.net.refund.refund;

/**
 * 退货退款
 */
public class RefundInfoForReturnGoods extends BaseRefundInfo {
    public SKUInfo skuInfoForRefund;
    public int num;
}
