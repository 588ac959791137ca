/*
 * Refund for a cancelled order, whose refundStatus uses its own codes 1 and 2 rather than the
 * ReturnStatus values.
 */
package com.jalsania.bumpstobabes.entity.net.refund.refund;

import android.view.View;

import com.jalsania.bumpstobabes.R;

import java.util.List;

/**
 * 取消订单退款
 */
public class RefundInfoForCancelOrder extends BaseRefundInfo {
    /** 退款中 */
    public static final int STATUS_MONEY_BACKING = 1;
    /** 退款成功 */
    public static final int STATUS_MONEY_BACKED = 2;
    /**
     * Each entry pairs a SKU with the quantity refunded.
     */
    public List<SKUInfoForRefund> skuInfoForRefund;

    @Override
    public boolean isMoneyReturned() {
        return refundStatus == STATUS_MONEY_BACKED;
    }


    @Override
    public CharSequence generateStatusContent(View view) {
        // Any code other than 1 or 2 returns null, so callers must handle a missing status text.
        switch (refundStatus) {
            case STATUS_MONEY_BACKING:
                return view.getContext().getString(R.string.text_return_goods_status_refunding);
            case STATUS_MONEY_BACKED:
                return view.getContext().getString(R.string.text_return_goods_status_success);
        }
        return null;
    }


    public static class SKUInfoForRefund {
        public SKUInfo skuInfo;
        public int num;
    }
}
