/*
 * One entry in a combined list of return and refund records. A record carries either return or
 * refund data, and the obtain methods pick whichever side is filled.
 */
package com.jalsania.bumpstobabes.entity.net.refund.money;

import com.jalsania.bumpstobabes.entity.net.refund.ReturnSKUInfo;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnStatus;

/**
 * 退款信息
 */
public class RefundInfoEntity implements ReturnStatus {
    /** 退货信息 */
    public ReturnSKUInfo tSkuInfoForReturnGoods;
    /** 退款信息 */
    public ReturnSKUInfo skuInfoForRefund;
    /** 商品个数,退货使用 */
    public int num;
    /** 退款状态 */
    public int refundStatus;
    public int refundId;
    public long orderId;
    public String price;
    public long createTime;
    /** 退货状态 */
    public int returnGoodsStatus;
    public int orderSkuId;
    /** 退货id */
    public int returnGoodsId;
    public boolean noSku;

    /** 退货金额 */
    public String refundMoney  = "0.00";


    public ReturnSKUInfo obtainRefundMoney() {
        // Prefers the return-goods SKU and falls back to the refund SKU, so it returns null if
        // both are missing.
        return tSkuInfoForReturnGoods != null ? tSkuInfoForReturnGoods : skuInfoForRefund;
    }

    /**
     * 唯一id
     *
     * @return 唯一id
     */
    public int obtainRecordId() {
        // A positive returnGoodsId marks a return record; for example, returnGoodsId 0 with
        // refundId 42 yields 42.
        return returnGoodsId > 0 ? returnGoodsId: refundId;
    }

    /**
     * 获取退货退款状态
     *
     * @return 退货退款状态
     */
    public int obtainRecordStatus() {
        // Status 0 (STATUS_DISSATISFY_TIMEOUT) is not positive, so a record with that status
        // reports refundStatus instead.
        return returnGoodsStatus > 0 ? returnGoodsStatus : refundStatus;
    }
}
