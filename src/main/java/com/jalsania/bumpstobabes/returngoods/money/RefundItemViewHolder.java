/*
 * Binds one refund record to a row of the refund list and handles that row's single button. The
 * adapter calls bind for each position, and bind branches on the record's subtype. A return-goods
 * record fills the SKU block through bindSku, while a cancelled-order record hides it. bind then
 * fills the fields every record shares and formats the refund amount through formatRefundMoney.
 * Tapping the return-action view opens the "chat" route.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.refund.refund.BaseRefundInfo;
import com.jalsania.bumpstobabes.entity.net.refund.refund.RefundInfoForCancelOrder;
import com.jalsania.bumpstobabes.entity.net.refund.refund.RefundInfoForReturnGoods;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.common.date.DateFormatter;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Date;

public class RefundItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private View skuLayout;
    private BumpsImageView skuImage;
    private TextView skuTitle;
    private TextView skuPrice;
    private TextView skuDescription;
    private TextView skuReturnNumber;
    private TextView returnNumber;
    private TextView orderNumber;
    private TextView applyTime;
    private TextView refundMoney;
    private TextView stateText;
    private TextView returnAction;
    private View skuDivider;

    private TextView combinationBuyLabel;

    private RelativeLayout bottomButtons;
    private BaseRefundInfo refundInfo;

    public RefundItemViewHolder(View itemView) {
        super(itemView);
        skuLayout = itemView.findViewById(R.id.mLayoutSkuInfo);
        skuImage = (BumpsImageView) itemView.findViewById(R.id.mImageViewSku);
        skuTitle = (TextView) itemView.findViewById(R.id.mTextSkuTitle);
        skuPrice = (TextView) itemView.findViewById(R.id.mTextSkuPrice);
        skuDescription = (TextView) itemView.findViewById(R.id.mTextSkuDescription);
        skuReturnNumber = (TextView) itemView.findViewById(R.id.mTextSkuReturnNumber);
        skuReturnNumber = (TextView) itemView.findViewById(R.id.mTextSkuReturnNumber);
        returnNumber = (TextView) itemView.findViewById(R.id.mTextReturnNumber);
        orderNumber = (TextView) itemView.findViewById(R.id.mTextOrderNumber);
        applyTime = (TextView) itemView.findViewById(R.id.mTextApplyTime);
        refundMoney = (TextView) itemView.findViewById(R.id.mTextMoney);
        stateText = (TextView) itemView.findViewById(R.id.mTextState);
        returnAction = (TextView) itemView.findViewById(R.id.mReturnAction);
        // This holder is registered only on the return-action view, so onClick can only receive
        // that view's id.
        returnAction.setOnClickListener(this);
        bottomButtons = (RelativeLayout) itemView.findViewById(R.id.mLayoutBottomButtons);
        skuDivider = itemView.findViewById(R.id.mViewSKUDivider);
        combinationBuyLabel = (TextView) itemView.findViewById(R.id.textViewCombinationBuy);
    }

    /**
     * Holders are recycled, so every view whose state can differ between records must be set here
     * each time. Otherwise a row would keep values from the record it showed before.
     */
    public void bind(BaseRefundInfo refundInfo) {
        this.refundInfo = refundInfo;
        if (this.refundInfo instanceof RefundInfoForReturnGoods) {
            skuLayout.setVisibility(View.VISIBLE);
            skuDivider.setVisibility(View.VISIBLE);
            RefundInfoForReturnGoods refundInfoForReturnGoods = (RefundInfoForReturnGoods) this.refundInfo;
            bindSku(refundInfoForReturnGoods.skuInfoForRefund
                    , refundInfoForReturnGoods.price, refundInfoForReturnGoods.num);
        } else if (this.refundInfo instanceof RefundInfoForCancelOrder) {
            // Only the two named subtypes are handled. A record of any other subtype leaves the
            // SKU block's visibility as the previous bind on this holder left it.
            skuLayout.setVisibility(View.GONE);
            skuDivider.setVisibility(View.GONE);
        }
        // This runs after bindSku, so the formatted price string here replaces the raw price that
        // bindSku wrote into the same view.
        skuPrice.setText(itemView.getContext().getString(R.string.text_refund_sku_price, refundInfo.price));
        returnNumber.setText(itemView.getContext().getString(R.string.text_return_goods_refund_id, refundInfo.refundId));
        orderNumber.setText(itemView.getContext().getString(R.string.text_return_goods_order_id, refundInfo.orderId));
        // The Date constructor treats createTime as milliseconds since the epoch.
        applyTime.setText(itemView.getContext().getString(R.string.text_return_goods_apply_time, DateFormatter.formatDate(new Date(refundInfo.createTime))));
        refundMoney.setText(formatRefundMoney(refundInfo.refundMoney));

        // The record builds its own status text and is handed the target TextView.
        stateText.setText(this.refundInfo.generateStatusContent(stateText));
        // The bottom buttons stay visible until the record reports that the money has been
        // returned.
        bottomButtons.setVisibility(this.refundInfo.isMoneyReturned() ? View.GONE : View.VISIBLE);
    }

    private void bindSku(BaseRefundInfo.SKUInfo skuInfo, String price, int returnCount) {
        if (skuInfo != null) {
            BumpsImageLoader.displayImageWithoutPlaceholder(skuInfo.skuImg, skuImage);
            skuTitle.setText(skuInfo.itemName);
            skuDescription.setText(MapFormatter.mapToString(skuInfo.description));
            skuPrice.setText(price);
            // The count decides the wording. For example, skuCnt 3 picks the count-number string
            // and the HTML title below, while skuCnt 1 or 0 picks the plain number string. Both
            // strings are filled with the item's returnCount.
            int stringResId = skuInfo.skuCnt > 1
                    ? R.string.text_return_goods_sku_count_number : R.string.text_return_goods_sku_number;
            skuReturnNumber.setText(itemView.getContext().getString(stringResId, returnCount));
            if (skuInfo.skuCnt > 1) {
                // This overwrites the plain title set above with an HTML-formatted title built
                // from the count and the item name.
                skuTitle.setText(Html.fromHtml(itemView.getContext().getString(R.string.sku_cnt_info, skuInfo.skuCnt, skuInfo.itemName)));
            } else {
                skuTitle.setText(skuInfo.itemName);
            }
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the row does
            // not shift when suitParam is empty or null.
            combinationBuyLabel.setVisibility(TextUtils.isEmpty(skuInfo.suitParam) ? View.INVISIBLE : View.VISIBLE);
        } else {
            // A return-goods record without SKU info hides the block that bind has just made
            // visible.
            skuLayout.setVisibility(View.GONE);
            skuDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The span starts at the first "." anywhere in the formatted string and runs to the end. For a
     * refundMoney of "12.50", the ".50" and any template text after it are drawn at the given
     * fraction of normal size.
     */
    private Spannable formatRefundMoney(String refundMoney) {
        String string = itemView.getContext().getString(R.string.text_return_goods_return_money, refundMoney);
        int pointIndex = string.indexOf(".");
        Spannable spannable = new SpannableString(string);
        spannable.setSpan(new RelativeSizeSpan(0.84615386F), pointIndex, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click handling for event tracing, so exit must
        // still run after every case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mReturnAction:
                BTRouter.startAction(itemView.getContext(), "chat");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
