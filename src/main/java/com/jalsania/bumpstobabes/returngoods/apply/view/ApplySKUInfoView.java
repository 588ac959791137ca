/*
 * Card for one returnable item: setReturnGoodsInfo fills the image, title, attributes, price and
 * quantity, then chooses which of two action texts to show from the item's return status. Clicking
 * the check text hands the stored info to the presenter's navigateByStatus. Clicking the return
 * text opens the edit screen through BTRouter with the info serialised as JSON, or shows a dialog
 * in the overseas case. The text fields are left for a subclass to bind, and setPresenter must be
 * called before any check click.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnSKUInfo;
import com.jalsania.bumpstobabes.returngoods.apply.ApplyReturnListPresenter;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.MapFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * 商品信息.
 */
public class ApplySKUInfoView extends FrameLayout {
    protected BumpsImageView skuImage;
    protected TextView titleText;
    protected TextView priceText;
    protected TextView countText;
    protected TextView propertyText;
    protected TextView checkText;
    protected TextView toReturnGoodsText;
    protected TextView combinationBuyText;

    /**
     * Stored only by a setReturnGoodsInfo call that passes the null checks; both click handlers
     * read it.
     */
    private ReturnGoodsInfo returnGoodsInfo;
    private ApplyReturnListPresenter presenter;

    public ApplySKUInfoView(final Context context) {
        super(context);
    }

    public ApplySKUInfoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplySKUInfoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void hideActionButtons() {
        checkText.setVisibility(View.GONE);
        toReturnGoodsText.setVisibility(View.GONE);
    }

    /**
     * 可退货商品信息.
     */
    public void setReturnGoodsInfo(final ReturnGoodsInfo returnGoodsInfo) {
        // Info without tSkuInfoForReturnGoods is ignored entirely, so the view keeps what it
        // showed before and the stored info is not replaced.
        if (returnGoodsInfo == null || returnGoodsInfo.tSkuInfoForReturnGoods == null) {
            return;
        }
        this.returnGoodsInfo = returnGoodsInfo;
        final ReturnSKUInfo returnSKUInfo = returnGoodsInfo.tSkuInfoForReturnGoods;
        BumpsImageLoader.displayImageWithoutPlaceholder(returnSKUInfo.skuImg, skuImage);
        // With more than one SKU, the title is an HTML template filled with the count and item
        // name, for example skuCnt 3; with a count of 1 or less, only the plain item name is
        // shown.
        if (returnSKUInfo.skuCnt > 1) {
            titleText.setText(Html.fromHtml(getContext().getString(R.string.sku_cnt_info, returnSKUInfo.skuCnt, returnSKUInfo.itemName)));
        } else {
            titleText.setText(returnSKUInfo.itemName);
        }
        propertyText.setText(MapFormatter.mapToString(returnSKUInfo.description));
        // The price's string form is shown after a yuan sign, with no rounding or number
        // formatting applied here.
        priceText.setText(String.format("¥%s", returnGoodsInfo.price));
        if (returnSKUInfo.skuCnt > 1) {
            // When skuCnt exceeds 1 a separate template is used, but both templates receive num
            // from the outer info, not skuCnt.
            countText.setText(getContext().getString(R.string.return_goods_count_cnt, this.returnGoodsInfo.num));
        } else {
            countText.setText(getContext().getString(R.string.return_goods_count, this.returnGoodsInfo.num));
        }
        // INVISIBLE rather than GONE keeps the combination-buy label's space in the layout when
        // suitParam is empty or null.
        combinationBuyText.setVisibility(TextUtils.isEmpty(returnSKUInfo.suitParam) ? View.INVISIBLE : View.VISIBLE);
        this.updateActionButtons();
    }

    /**
     * 更新按钮状态.
     */
    private void updateActionButtons() {
        if (returnGoodsInfo == null) {
            checkText.setVisibility(View.GONE);
            toReturnGoodsText.setVisibility(View.GONE);
            return;
        }
        // There are three outcomes: a returnable or overseas-blocked item shows only the return
        // text, one that fails the return rules shows neither, and any other status shows only the
        // check text.
        if (returnGoodsInfo.canReturnGoods() || returnGoodsInfo.cantReturnForOverseas()) {
            checkText.setVisibility(View.GONE);
            toReturnGoodsText.setVisibility(View.VISIBLE);
        } else {
            if (returnGoodsInfo.dissatisfyReturnGoods()) {
                checkText.setVisibility(View.GONE);
                toReturnGoodsText.setVisibility(View.GONE);
            } else {
                checkText.setVisibility(View.VISIBLE);
                toReturnGoodsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查看详情按钮响应.
     */
    protected void onApplyClick() {
        // A click before any info is set does nothing; otherwise the presenter must already be
        // set, or the call throws.
        if (returnGoodsInfo != null) {
            presenter.navigateByStatus(returnGoodsInfo);
        }
    }


    /**
     * 退货按钮响应.
     */
    protected void onReturnClick() {
        if (returnGoodsInfo != null) {
            // A returnable item opens the edit_return_goods action with the whole info serialised
            // by fastjson under the returnGoodsInfo key, and an overseas item gets the dialog; any
            // other status does nothing.
            if (returnGoodsInfo.canReturnGoods()) {
                BTRouter.startAction(getContext(), "edit_return_goods", "returnGoodsInfo", JSON.toJSONString(returnGoodsInfo));
            } else if (returnGoodsInfo.cantReturnForOverseas()) {
                this.showOverseasDialog();
            }
        }
    }

    /**
     * 海淘的弹窗.
     */
    private void showOverseasDialog() {
        // Button 1 only dismisses the dialog; button 2 opens chat and then dismisses.
        final BTDialog dialog = new BTDialog(getContext());
        dialog.setContent(getContext().getString(R.string.text_return_goods_cant_return_for_overseas_tip));
        dialog.addButton(getContext().getString(R.string.text_return_goods_cant_return_for_overseas_cancel), 1, new DismissDialogListener(ApplySKUInfoView.this));
        dialog.addButton(getContext().getString(R.string.text_return_goods_cant_return_for_overseas_im), 2, new ChatDialogListener(ApplySKUInfoView.this));
        dialog.show();
    }

    /**
     * set presenter.
     */
    public void setPresenter(final ApplyReturnListPresenter presenter) {
        this.presenter = presenter;
    }
}
