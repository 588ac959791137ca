/*
 * Fills one goods row of an order: image, title, description, price, quantity, a combination
 * marker, and return and check links. bind applies the combination, then the goods, then the
 * refund info, so a refund's quantity overwrites the combination count when both are given. The
 * goods and refund info kept by bind are later read by requestReturn and openRefundPage, which
 * start the return editor, a return dialog or a refund page. The widget fields are assigned by
 * OrderListItemView_ after inflation.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.RefundInfo;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnSKUInfo;
import com.jalsania.bumpstobabes.returngoods.ReturnStatusUtil;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class OrderListItemView extends RelativeLayout {
    // Widgets
    View combinationBuyLayout;
    BumpsImageView image;
    TextView titleText;
    TextView detailsText;
    TextView priceText;
    TextView countText;
    // 退货
    TextView returnText;
    // 检查退款
    TextView checkText;

    /**
     * Stored only when non-null, so a later bind with a null goods keeps the earlier one.
     */
    private Goods goods;
    /**
     * Stored only when non-null; a later bind with null hides both links but keeps the earlier
     * refund info.
     */
    private RefundInfo refundInfo;


    // Constructors
    public OrderListItemView(Context context) {
        this(context, null);
    }

    public OrderListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Actions
    public void setReturnGoodsListener(ReturnGoodsListener l) {
        returnGoodsListener = l;
    }

    /**
     * Order matters: bindRefund runs last so its quantity wins over the combination's.
     */
    public void bind(CombinationGoods combinationGoods, Goods goods, RefundInfo refundInfo) {
        bindCombination(combinationGoods);
        bindGoods(goods);
        bindRefund(refundInfo);
    }

    private void bindCombination(CombinationGoods combinationGoods) {
        // Reset first so a reused row does not keep the marker. A null combination also leaves the
        // count text unchanged.
        combinationBuyLayout.setVisibility(View.INVISIBLE);
        if (combinationGoods != null) {
            countText.setText("x" + combinationGoods.num);
            if (combinationGoods.subType == 1) {
                combinationBuyLayout.setVisibility(View.VISIBLE);
            } else {
                combinationBuyLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindGoods(Goods goods) {
        if (goods != null) {
            this.goods = goods;
            // More than one sku per unit uses the formatted HTML title; for example skuCnt 3
            // passes 3 and the title into the resource string.
            if (goods.skuCnt > 1) {
                titleText.setText(Html.fromHtml(getContext().getString(R.string.sku_cnt_info, goods.skuCnt, goods.title)));
            } else {
                titleText.setText(goods.title);
            }
            detailsText.setText(goods.getDescription());
            priceText.setText(getContext().getString(R.string.rmb_money_string, goods.sellingPriceYuan));
            // No placeholder is shown while the image loads.
            BumpsImageLoader.displayImageWithoutPlaceholder(goods.imageUrl, image);
        }
    }

    private void bindRefund(RefundInfo refundInfo) {
        // Both links are hidden up front, so a null refund info or a status matching none of the
        // checks shows neither.
        checkText.setVisibility(View.GONE);
        returnText.setVisibility(View.GONE);
        if (refundInfo != null) {
            this.refundInfo = refundInfo;
            countText.setText("x" + this.refundInfo.num);
            // Checks run in order and the first match wins; both the status-eleven and can-return
            // cases show only the return link.
            if (ReturnStatusUtil.isStatusNone(this.refundInfo.refundStatus)) {
                checkText.setVisibility(View.GONE);
                returnText.setVisibility(View.GONE);
            } else if (ReturnStatusUtil.isStatusEleven(this.refundInfo.refundStatus)) {
                checkText.setVisibility(View.GONE);
                returnText.setVisibility(View.VISIBLE);
            } else if (ReturnStatusUtil.canReturn(this.refundInfo.refundStatus)) {
                checkText.setVisibility(View.GONE);
                returnText.setVisibility(View.VISIBLE);
            } else if (ReturnStatusUtil.isReturning(this.refundInfo.refundStatus) || ReturnStatusUtil.isRefunding(this.refundInfo.refundStatus)) {
                checkText.setVisibility(View.VISIBLE);
                returnText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returning opens the record list and refunding opens the refund list; any other status or a
     * null refund info does nothing.
     */
    protected void openRefundPage() {
        if (refundInfo != null) {
            if (ReturnStatusUtil.isReturning(refundInfo.refundStatus)) {
                BTRouter.startAction(getContext(), "return_goods", new String[]{"pageName", "record_list"});
            } else if (ReturnStatusUtil.isRefunding(refundInfo.refundStatus)) {
                BTRouter.startAction(getContext(), "return_goods", new String[]{"pageName", "refund_list"});
            }
        }
    }

    /**
     * The two checks are independent, so a status that passes both shows the dialog and also opens
     * the return editor.
     */
    protected void requestReturn() {
        if (refundInfo != null) {
            if (ReturnStatusUtil.isStatusEleven(refundInfo.refundStatus) && returnGoodsListener != null) {
                returnGoodsListener.showReturnDialog();
            }
            if (ReturnStatusUtil.canReturn(refundInfo.refundStatus)) {
                ReturnGoodsInfo returnGoodsInfo = buildReturnInfo(goods, refundInfo);
                BTRouter.startAction(getContext(), "edit_return_goods", new String[]{"returnGoodsInfo", JSON.toJSONString(returnGoodsInfo)});
            }
        }
    }

    /**
     * Copies the stored refund info's ids, quantity, price, status and time and the stored goods'
     * title, description map, image, ids and skuCnt into a return request that requestReturn
     * serializes to JSON.
     */
    private ReturnGoodsInfo buildReturnInfo(Goods goods, RefundInfo refundInfo) {
        ReturnGoodsInfo returnGoodsInfo = new ReturnGoodsInfo();
        returnGoodsInfo.orderId = this.refundInfo.orderId;
        returnGoodsInfo.orderSkuId = this.refundInfo.orderSkuId;
        returnGoodsInfo.num = this.refundInfo.num;
        returnGoodsInfo.price = this.refundInfo.price;
        returnGoodsInfo.returnGoodsStatus = this.refundInfo.refundStatus;
        returnGoodsInfo.returnGoodsId = this.refundInfo.refundId;
        returnGoodsInfo.createTime = this.refundInfo.time;
        returnGoodsInfo.tSkuInfoForReturnGoods = new ReturnSKUInfo();
        returnGoodsInfo.tSkuInfoForReturnGoods.itemName = this.goods.title;
        returnGoodsInfo.tSkuInfoForReturnGoods.description = this.goods.getDescriptionMap();
        returnGoodsInfo.tSkuInfoForReturnGoods.skuImg = this.goods.imageUrl;
        returnGoodsInfo.tSkuInfoForReturnGoods.skuId = this.goods.skuId;
        returnGoodsInfo.tSkuInfoForReturnGoods.itemId = this.goods.itemId;
        returnGoodsInfo.tSkuInfoForReturnGoods.skuCnt = this.goods.skuCnt;
        return returnGoodsInfo;
    }

    /**
     * May be null; requestReturn checks it before showing the dialog.
     */
    ReturnGoodsListener returnGoodsListener;

    public interface ReturnGoodsListener {
        void showReturnDialog();
    }
}
