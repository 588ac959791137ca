/*
 * Common fields of a refund record and the mapping from its refundStatus to a status text for
 * display. Subclasses add the SKU payload for cancelled-order or return-goods refunds, and they
 * may override both status methods with their own codes.
 */
package com.jalsania.bumpstobabes.entity.net.refund.refund;

import android.text.Html;
import android.view.View;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnStatus;

import java.util.Map;

/**
 * 退款信息
 */
public class BaseRefundInfo extends NetBean {
    public int type;
    public String refundMoney;
    public int refundStatus;
    public String price;
    public long createTime;
    public String refundId;
    public String orderSkuId;
    public String orderId;

    public boolean isMoneyReturned() {
        return refundStatus == ReturnStatus.STATUS_REFUND_SUCCESS;
    }

    /**
     * Uses the view only for its Context. Waiting (8), refunding (9) and any unknown code all show
     * the refunding text, while unapproved (7) is parsed as HTML, so that string may carry markup.
     */
    public CharSequence generateStatusContent(View view) {
        // 退款状态
        switch (refundStatus) {
            case ReturnStatus.STATUS_REFUND_SUCCESS:
                return view.getContext().getString(R.string.text_return_goods_status_success);
            case ReturnStatus.STATUS_REFUND_REFUNDING:
            case ReturnStatus.STATUS_REFUND_WAITING:
                return view.getContext().getString(R.string.text_return_goods_status_refunding);
            case ReturnStatus.STATUS_REFUND_UNAPPROVED:
                return Html.fromHtml(view.getContext().getString(R.string.text_return_goods_status_unapproved));
            default:
                return view.getContext().getString(R.string.text_return_goods_status_refunding);
        }
    }

    /**
     * SKU shape shared by the subclasses' payloads.
     */
    public static class SKUInfo {
        public String itemName;
        public String skuId;
        public String suitParam;
        public String itemId;
        public Map<String, String> description;
        public String skuImg;
        public int skuCnt;
    }
}
