/*
 * Fills the footer of one order in the order list and handles its actions. bindOrder sets the
 * expand toggle, share entry, total summary and action buttons from an Order. onActionClick
 * dispatches by the tapped view's id to payment, cancel, tracking, evaluation, buy-again,
 * refund-list or share handling. The widget fields are not looked up here; OrderListFooterView_
 * assigns them after inflation, so bindOrder and the actions must run after that. The bound order
 * is the shared state: the action methods read it, FooterExpandClickListener flips its showAll
 * flag, and OperateOrderListener lets the owner react to cancel, share, expand and buy-again.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.OrderShareHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListFooterView extends LinearLayout {
    // Views
    View shareLayout;
    TextView shareTipText;
    TextView summaryText;
    View operateButtonsLayout;
    Button trackButton;
    Button cancelButton;
    // 退款跟踪按钮
    Button checkRefundButton;
    Button buyAgainButton;
    Button evaluateButton;
    Button payButton;
    // 展开更多
    View moreLayout;
    TextView showMoreText;

    /**
     * Set only by bindOrder after the emptiness check, so it stays null until a non-empty order is
     * bound, and the action methods dereference it.
     */
    Order order;
    Context context;
    /**
     * Set through setOperateOrderListener and may be null.
     */
    OperateOrderListener operateListener;

    /**
     * Rebuilt on each share tap and serialized to JSON for the share screen.
     */
    private List<ShareData> shareDataList;

    // Constructors
    public OrderListFooterView(Context context) {
        this(context, null);
    }

    public OrderListFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns before touching any widget when the order is null or has no combination goods, so a
     * reused footer then keeps the previous order's contents and the previous order field.
     */
    public void bindOrder(Order order) {
        if (isOrderEmpty(order)) {
            return;
        }
        this.order = order;
        int totalCount = countGoods(this.order.getCombinationListWrapper().mCombinationGoodsList);
        // 展开/收起更多商品按钮设置
        if (totalCount > 2) {
            moreLayout.setVisibility(View.VISIBLE);
            Drawable drawable;
            if (!this.order.showAll) {
                String text = context.getString(R.string.order_list_show_more_item, totalCount - 2);
                showMoreText.setText(text);
                drawable = context.getResources().getDrawable(R.drawable.image_order_list_more_icon);
            } else {
                showMoreText.setText(context.getString(R.string.order_list_show_less_item));
                drawable = context.getResources().getDrawable(R.drawable.image_order_list_less_icon);
            }
            // setCompoundDrawables draws nothing sensible without bounds, so the size is set here
            // from the drawable's minimum width and intrinsic height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
            showMoreText.setCompoundDrawables(null, null, drawable, null);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        // 分享按钮设置
        OrderHeadInfo orderInfo = order.getOrderInfo();
        // Hidden first and shown only for shareable states, so a reused footer does not keep a
        // previous order's visibility.
        shareLayout.setVisibility(View.GONE);
        if (OrderShareHelper.isShareable(orderInfo.state)) {
            shareLayout.setVisibility(View.VISIBLE);
        }
        // The share tip switches to the coupon wording only when the order can earn a coupon.
        if (orderInfo.canGetCoupon) {
            shareTipText.setText(R.string.pay_result_share_button);
        } else {
            shareTipText.setText(R.string.share_to_friends);
        }
        // 订单总价设置
        String summaryFormat = context.getString(R.string.text_order_list_order_foot, totalCount, this.order.getCostInfo().orderFinalAmountYuan);
        // The count and final amount are formatted into the resource string, then parsed with
        // Html.fromHtml so any markup in it is rendered.
        summaryText.setText(Html.fromHtml(summaryFormat));
        // 处理展开/收起事件
        moreLayout.setOnClickListener(new FooterExpandClickListener(this));
        // 处理退货
        int refundFlag;
        // cancelStatus 1 or 2 turns on the refund-check button; any other value hides it.
        if (orderInfo.cancelStatus == 1 || orderInfo.cancelStatus == 2) {
            refundFlag = 1;
        } else {
            refundFlag = 0;
        }
        // 操作按钮设置
        operateButtonsLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(orderInfo.canCancel ? View.VISIBLE : View.GONE);
        trackButton.setVisibility(orderInfo.canTrack ? View.VISIBLE : View.GONE);
        buyAgainButton.setVisibility(orderInfo.canBuyAgain ? View.VISIBLE : View.GONE);
        payButton.setVisibility(orderInfo.canPay ? View.VISIBLE : View.GONE);
        evaluateButton.setVisibility(orderInfo.canComment ? View.VISIBLE : View.GONE);
        checkRefundButton.setVisibility(refundFlag == 0 ? View.GONE : View.VISIBLE);
        if (!orderInfo.canPay && !orderInfo.canCancel && !orderInfo.canTrack && !orderInfo.canComment && refundFlag == 0 && !orderInfo.canBuyAgain) {
            operateButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True for a null order, a null wrapper, or a null or empty goods list; it reads the fields
     * directly rather than through getCombinationListWrapper.
     */
    private boolean isOrderEmpty(Order order) {
        return order == null || order.mCombinationListWrapper == null
                || order.mCombinationListWrapper.mCombinationGoodsList == null
                || order.mCombinationListWrapper.mCombinationGoodsList.size() == 0;
    }

    /**
     * Counts one per goods without refund infos, otherwise one per refund info. For example, two
     * goods, one with a null list and one with three refund infos, give 4; an empty refund list
     * adds 0, and a null input list gives 0.
     */
    private int countGoods(List<CombinationGoods> combinationGoodsList) {
        int totalCount = 0;
        if (combinationGoodsList != null) {
            for (CombinationGoods combinationGoods : combinationGoodsList) {
                for (Goods goods : combinationGoods.mGoodsList) {
                    if (goods.tOrderListRefundInfos == null) {
                        totalCount += 1;
                    } else {
                        totalCount += goods.tOrderListRefundInfos.size();
                    }
                }
            }
        }
        return totalCount;
    }

    // Actions
    public void onActionClick(View view) {
        // Ids not listed below are ignored.
        switch (view.getId()) {
            case R.id.mButtonPay:
                pay();
                break;

            case R.id.mButtonCancel:
                if (operateListener != null) {
                    operateListener.showCancelOrderDialog(order);
                }
                break;

            case R.id.mButtonTracking:
                trackOrder();
                break;

            case R.id.mButtonEvaluate:
                evaluate();
                break;

            case R.id.mButtonBuyAgain:
                buyAgain();
                break;

            case R.id.mButtonCheckRefund:
                // Opens the general refund list page of the return-goods screen; no order id is
                // passed.
                BTRouter.startAction(getContext(), "return_goods", new String[]{"pageName", "refund_list"});
                break;

            case R.id.mLayoutShareGetMoney:
                // Title and subtitle stay null for an order already marked shared, and are passed
                // to the share screen as null.
                String shareTitle = null, shareSubTitle = null;
                if (!order.orderHeadInfo.shared) {
                    shareTitle = context.getString(R.string.order_share_for_gift_title);
                    shareSubTitle = context.getString(R.string.order_share_for_gift_sub_title);
                }
                if (operateListener != null) {
                    // The listener is told before the share screen starts.
                    operateListener.shareForGift(order);
                }
                // The share list is built from the current order and sent as a fastjson string.
                shareDataList = OrderShareHelper.buildShareList(getContext(), order);
                String shareDataString = JSON.toJSONString(shareDataList);
                BTRouter.startAction(context, "share", new String[]{
                        "shareData", shareDataString,
                        "title", shareTitle,
                        "subTitle", shareSubTitle});
                break;
        }
    }

    /**
     * Turns each combination into cart parameters. subType 1 becomes a suit holding one sku per
     * goods, subType 0 becomes one sku from its first goods, and other subTypes are skipped.
     * Quantities come from the combination's num and each goods' skuCnt, with the order's
     * warehouse code on every sku.
     */
    private void buyAgain() {
        if (isOrderEmpty(order)) {
            return;
        }

        List<SkuItemParams> skus = new ArrayList<>();
        List<SuitItemParams> suits = new ArrayList<>();
        List<SkuItemParams> suitSkus;
        for (CombinationGoods combinationGoods : order.mCombinationListWrapper.mCombinationGoodsList) {
            // A fresh list per combination, so each suit owns its own skus.
            suitSkus = new ArrayList<>();
            if (combinationGoods.subType == 1) {
                for (Goods goods : combinationGoods.mGoodsList) {
                    SkuItemParams sku = new SkuItemParams(goods.itemId, goods.skuId, combinationGoods.num, goods.skuCnt, order.orderHeadInfo.warehouseCode);
                    suitSkus.add(sku);
                }
                // suitId is a string and must parse as a long; a null or non-numeric id throws
                // NumberFormatException here.
                SuitItemParams suit = new SuitItemParams(Long.parseLong(combinationGoods.suitId), combinationGoods.num, suitSkus, true);
                suits.add(suit);
            } else if (combinationGoods.subType == 0) {
                // Only the first goods is used; an empty goods list throws here.
                Goods goods = combinationGoods.mGoodsList.get(0);
                SkuItemParams sku = new SkuItemParams(goods.itemId, goods.skuId, combinationGoods.num, goods.skuCnt, order.orderHeadInfo.warehouseCode);
                skus.add(sku);
            }
        }
        // Called before the cart request starts; the request's result goes to an
        // OrderListFooterCartListener that holds this view.
        operateListener.buyingAgain(false);
        CartManager.getInstance().addItems(skus, suits, new OrderListFooterCartListener(this));
    }

    private void evaluate() {
        // Passes only the order id to the evaluation center.
        BTRouter.startAction(context, "evaluationCenter", new String[]{"orderId", order.getOrderInfo().id});
    }

    private void trackOrder() {
        String orderId = order.getOrderInfo().id;
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        // Tracking receives its order id in a Bundle rather than a key/value string array.
        BTRouter.startAction(context, "order_tracking", params);
    }

    /**
     * Amount and trade type are sent as strings. The sku image is taken from the first goods of
     * the first combination, so this needs at least one of each.
     */
    private void pay() {
        String money = order.costInfo.orderFinalAmountYuan + "";
        String orderId = order.getOrderInfo().id;
        String trade = order.getOrderInfo().itemTradeType + "";
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        bundle.putString("orderId", orderId);
        bundle.putString("trade", trade);
        bundle.putString("skuImg", order.mCombinationListWrapper.mCombinationGoodsList.get(0).mGoodsList.get(0).imageUrl);
        BTRouter.startAction(context, "payment_choice", bundle);
    }

    public void setOperateOrderListener(OperateOrderListener l) {
        this.operateListener = l;
    }

    /**
     * Callbacks through which the list's owner handles cancel, share, expand and buy-again for an
     * order.
     */
    public interface OperateOrderListener {
        void showCancelOrderDialog(Order order);
        void shareForGift(Order order);
        void toggleExpandOrder(Order order);
        void buyingAgain(boolean buying);
    }
}
