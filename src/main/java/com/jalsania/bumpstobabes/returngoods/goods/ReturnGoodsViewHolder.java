/*
 * Binds one return record to its row: product image, title and counts, price, ids, apply time,
 * refund money and status text, plus one action button whose label and behaviour follow the record
 * status. The status also decides whether the bottom button area shows, and isCancellable,
 * getActionTextRes and ReturnActionClickListener agree on statuses 2, 3, 4 and 7. The holder keeps
 * the bound entity so its click listeners read current data, and showCancelConfirm builds the
 * dialog whose buttons CancelDialogListener handles.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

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
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnSKUInfo;
import com.jalsania.bumpstobabes.entity.net.refund.money.RefundInfoEntity;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.common.date.DateFormatter;
import com.jalsania.widgets.image.BumpsImageView;

import java.util.Date;

public class ReturnGoodsViewHolder extends RecyclerView.ViewHolder {

    private View skuInfoLayout;

    private BumpsImageView skuImage;

    private TextView skuTitle;

    private TextView skuPrice;

    private TextView skuDescription;

    private TextView skuReturnNumber;

    private TextView money;

    private TextView returnNumber;

    private TextView orderNumber;

    private TextView applyTime;

    private TextView state;

    private TextView actionButton;

    private RelativeLayout bottomButtons;

    private TextView combinationBuy;

    /**
     * One listener serves both dialog buttons and tells them apart by the index given to
     * addButton.
     */
    private BTDialog.OnButtonClickListener cancelDialogListener = new CancelDialogListener(this);

    /**
     * Set by bind and read by the click and dialog listeners; it stays null until the first bind.
     */
    RefundInfoEntity entity;

    public ReturnGoodsViewHolder(View itemView) {
        super(itemView);
        skuInfoLayout = itemView.findViewById(R.id.mLayoutSkuInfo);
        skuImage = (BumpsImageView) itemView.findViewById(R.id.mImageViewSku);
        skuTitle = (TextView) itemView.findViewById(R.id.mTextSkuTitle);
        skuPrice = (TextView) itemView.findViewById(R.id.mTextSkuPrice);
        skuDescription = (TextView) itemView.findViewById(R.id.mTextSkuDescription);
        skuReturnNumber = (TextView) itemView.findViewById(R.id.mTextSkuReturnNumber);
        skuReturnNumber = (TextView) itemView.findViewById(R.id.mTextSkuReturnNumber);
        returnNumber = (TextView) itemView.findViewById(R.id.mTextReturnNumber);
        orderNumber = (TextView) itemView.findViewById(R.id.mTextOrderNumber);
        applyTime = (TextView) itemView.findViewById(R.id.mTextApplyTime);
        money = (TextView) itemView.findViewById(R.id.mTextMoney);
        state = (TextView) itemView.findViewById(R.id.mTextState);
        actionButton = (TextView) itemView.findViewById(R.id.mReturnAction);
        bottomButtons = (RelativeLayout) itemView.findViewById(R.id.mLayoutBottomButtons);
        combinationBuy = (TextView) itemView.findViewById(R.id.textViewCombinationBuy);
        // Built once per holder; it reads entity at click time, so it stays correct when the
        // holder is rebound to another record.
        actionButton.setOnClickListener(new ReturnActionClickListener(this, itemView));
    }

    public void bind(RefundInfoEntity refundInfoEntity) {
        entity = refundInfoEntity;
        // noSku only hides the SKU block; the fields below are still filled.
        if (entity.noSku) {
            skuInfoLayout.setVisibility(View.GONE);
        } else {
            skuInfoLayout.setVisibility(View.VISIBLE);
        }
        ReturnSKUInfo sku = entity.obtainRefundMoney();
        if (entity != null) {
            BumpsImageLoader.displayImageWithoutPlaceholder(sku.skuImg, skuImage);
            // Example: skuCnt 3 formats sku_cnt_info with 3 and the item name and parses the
            // result as HTML, while skuCnt 1 shows the plain item name.
            if (sku.skuCnt > 1) {
                skuTitle.setText(Html.fromHtml(itemView.getContext().getString(R.string.sku_cnt_info, sku.skuCnt, sku.itemName)));
            } else {
                skuTitle.setText(sku.itemName);
            }
            // The same count test picks the wording for the returned-quantity line.
            int textRes = sku.skuCnt > 1 ? R.string.text_return_goods_sku_count_number : R.string.text_return_goods_sku_number;
            skuReturnNumber.setText(itemView.getContext().getString(textRes, entity.num));
            skuPrice.setText(itemView.getContext().getString(R.string.text_refund_sku_price, entity.price));
            returnNumber.setText(itemView.getContext().getString(R.string.text_return_goods_refund_id, entity.obtainRecordId()));
            orderNumber.setText(itemView.getContext().getString(R.string.text_return_goods_order_id, entity.orderId));
            // Date(long) reads createTime as milliseconds since the epoch.
            applyTime.setText(itemView.getContext().getString(R.string.text_return_goods_apply_time, DateFormatter.format(new Date(entity.createTime))));
            money.setText(buildMoneyText(entity.refundMoney));
            skuDescription.setText(MapFormatter.mapToString(entity.obtainRefundMoney().description));
            // TextUtils.isEmpty is true for both null and "", so either hides the combination-buy
            // label; INVISIBLE keeps its space in the layout.
            combinationBuy.setVisibility(TextUtils.isEmpty(sku.suitParam) ? View.INVISIBLE : View.VISIBLE);
        } else {
            skuTitle.setText(null);
            skuReturnNumber.setText(null);
            skuPrice.setText(null);
            returnNumber.setText(null);
            orderNumber.setText(null);
            applyTime.setText(null);
            money.setText(null);
            skuDescription.setText(null);
            combinationBuy.setVisibility(View.INVISIBLE);
        }
        // These three run on every bind, so a recycled row never keeps the state of the record it
        // showed before.
        bottomButtons.setVisibility(isCancellable() ? View.VISIBLE : View.GONE);
        state.setText(getStatusText());
        actionButton.setText(getActionTextRes());
    }

    private Spannable buildMoneyText(String moneyText) {
        String content = itemView.getContext().getString(R.string.text_return_goods_return_money, moneyText);
        // Example: for content ending in 12.50, the span starts at the first dot and covers .50,
        // and the factor below 1 draws that part smaller than the rest.
        int index = content.indexOf(".");
        Spannable spannable = new SpannableString(content);
        spannable.setSpan(new RelativeSizeSpan(0.84615386f), index, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private boolean isCancellable() {
        int status = entity.obtainRecordStatus();
        // Only these statuses show the bottom buttons, which matches the cases
        // ReturnActionClickListener acts on.
        return status == 2 ||
                status == 3 ||
                status == 4 ||
                status == 7;
    }

    private CharSequence getStatusText() {
        int status = entity.obtainRecordStatus();
        // Any status not listed, such as 1 or 11, leaves the state text empty.
        CharSequence statusText = "";
        switch (status) {
            case 2:
                statusText = itemView.getContext().getString(R.string.text_return_goods_status_applying);
                break;
            case 3:
                statusText = itemView.getContext().getString(R.string.text_return_goods_status_approved);
                break;
            case 4:
                // Statuses 4 and 7 use different strings, and both are parsed as HTML.
                statusText = Html.fromHtml(itemView.getContext().getString(R.string.text_return_goods_return_status_unapproved));
                break;
            case 5:
                statusText = itemView.getContext().getString(R.string.text_return_goods_status_waiting_for_return_refund);
                break;
            case 6:
                statusText = itemView.getContext().getString(R.string.text_return_goods_status_canceled);
                break;
            case 7:
                statusText = Html.fromHtml(itemView.getContext().getString(R.string.text_return_goods_status_unapproved));
                break;
            case 8:
            case 9:
                statusText = itemView.getContext().getString(R.string.text_return_goods_status_refunding);
                break;
            case 10:
                statusText = itemView.getContext().getString(R.string.text_return_goods_status_success);
                break;
        }
        return statusText;
    }

    private int getActionTextRes() {
        int status = entity.obtainRecordStatus();
        // The default is the cancel-apply label used for status 2; other unlisted statuses also
        // get it, but isCancellable hides the button for them.
        int res = R.string.text_return_goods_cancel_apply;
        switch (status) {
            case 3:
                res = R.string.text_return_goods_fill_in_express_number;
                break;
            case 4:
            case 7:
                res = R.string.text_return_goods_contact_service;
                break;
        }
        return res;
    }

    final void showCancelConfirm() {
        BTDialog dialog = new BTDialog(itemView.getContext());
        dialog.setContent(itemView.getContext().getString(R.string.text_return_goods_cancel_confirm_title));
        // Ids 0 and 1 are the indexes CancelDialogListener switches on, and only 1 sends the
        // cancel request.
        dialog.addButton(R.string.cancel, 0, cancelDialogListener);
        dialog.addButton(R.string.confirm2, 1, cancelDialogListener);
        dialog.show();
    }
}
