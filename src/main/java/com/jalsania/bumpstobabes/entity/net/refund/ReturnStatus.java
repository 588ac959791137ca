/*
 * Status codes for return and refund records, grouped into sets that ReturnGoodsInfo scans to
 * classify a record.
 */
package com.jalsania.bumpstobabes.entity.net.refund;

/**
 * Codes 0 and 11 belong to none of the three sets, so every set check returns false for them,
 * while codes 1 to 10 each fall into exactly one set.
 */
public interface ReturnStatus {
    /** 用户不满意 */
    int STATUS_DISSATISFY_TIMEOUT = 0;
    /** 海外商品不支持线上退货,引导用户拒收 */
    int STATUS_DISSATISFY_OVERSEAS = 11;

    /** 正确状态-可以退货 */
    int STATUS_SATISFY = 1;
    /** 待审核 */
    int STATUS_RETURN_CHECK_PENDING = 2;
    /** 退货已审核 */
    int STATUS_RETURN_APPROVED = 3;
    /** 退货不通过 */
    int STATUS_RETURN_UNAPPROVED = 4;
    /** 退货等待收货 */
    int STATUS_RETURN_WAIT_RECEIVING = 5;
    /**
     * Counts as returnable, together with STATUS_SATISFY, in CAN_RETURN_STATUSES.
     */
    int STATUS_UNDONE = 6;

    /** 退款不通过 */
    int STATUS_REFUND_UNAPPROVED = 7;
    /** 退款等待审核 */
    int STATUS_REFUND_WAITING = 8;
    /** 退款中 */
    int STATUS_REFUND_REFUNDING = 9;
    /** 退款成功 */
    int STATUS_REFUND_SUCCESS = 10;

    /** 可以退货状态集 */
    int[] CAN_RETURN_STATUSES = {STATUS_SATISFY, STATUS_UNDONE};
    /** 正在退货状态集 */
    int[] RETURN_GOODS_ING_STATUS = {STATUS_RETURN_APPROVED, STATUS_RETURN_CHECK_PENDING,
            STATUS_RETURN_UNAPPROVED, STATUS_RETURN_WAIT_RECEIVING};
    /** 正在退款状态集 */
    int[] REFUNDING_STATUSES = {STATUS_REFUND_REFUNDING, STATUS_REFUND_SUCCESS, STATUS_REFUND_UNAPPROVED, STATUS_REFUND_WAITING};
}
