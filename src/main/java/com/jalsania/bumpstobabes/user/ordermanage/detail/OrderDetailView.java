/*
 * Renders a loaded order on the detail screen: its header, cost breakdown, consignee and real-name
 * block, and one row per goods item or per refund record. bindOrder fills views that a subclass
 * looks up after inflation, so it may only run once those fields are set. The view also keeps the
 * bound order so copyOrderId can put its id on the clipboard, and it passes a return-goods
 * listener to refund rows.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.ConsigneeInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CostInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.RefundInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemView;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemView_;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.common.date.DateFormatter;
import com.jalsania.text.StringUtils;

import java.util.Date;

public class OrderDetailView extends RelativeLayout {
    protected View realNameView;
    protected View realNameDividerView;

    TextView orderIdText;
    View copyOrderIdView;
    TextView orderCostText;
    TextView orderStatusText;
    TextView orderTimeText;
    ViewGroup goodsContainer;
    TextView deliveryTypeText;
    OrderDetailStepsView stepsView;

    TextView littleAmountText;
    TextView totalCostText;
    TextView freightText;
    TextView taxText;
    TextView discountText;
    TextView actualCostText;

    View giftInfoView;
    View giftInfoDividerView;
    TextView giftPresenterText;
    TextView giftWishesText;
    TextView usernameText;
    TextView telNumberText;
    TextView addressText;
    TextView authUserNameText;
    TextView authNumberText;

    TextView deliveryDayText;
    TextView invoiceInfoText;

    /**
     * Set only by bindOrder with a non-null order, and read by copyOrderId.
     */
    private Order order;
    /**
     * Read when rows are built, so it must be set before bindOrder. Rows built earlier keep
     * whatever listener was set at that time.
     */
    private OrderListItemView.ReturnGoodsListener returnGoodsListener;

    final Context context;

    public OrderDetailView(Context context) {
        this(context, null);
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setReturnGoodsListener(OrderListItemView.ReturnGoodsListener returnGoodsListener) {
        this.returnGoodsListener = returnGoodsListener;
    }

    /**
     * A null order changes nothing, and the previous contents stay on screen. Each of the header,
     * cost and consignee sections is skipped when its part of the order is null.
     */
    public void bindOrder(Order order) {
        if (order != null) {
            this.order = order;
            final OrderHeadInfo orderInfo = order.getOrderInfo();
            final CostInfo costInfo = order.getCostInfo();
            final ConsigneeInfo consigneeInfo = order.getConsigneeInfo();
            if (orderInfo != null) {
                orderIdText.setText(order.getOrderInfo().id);
                copyOrderIdView.setVisibility(VISIBLE);
                orderCostText.setText(context.getString(R.string.rmb_money_string, orderInfo.orderMoneyYuan));
                orderStatusText.setText(orderInfo.status);
                orderTimeText.setText(DateFormatter.format(new Date(orderInfo.createTime)));
                // State 1 hides the delivery type line, and every other state shows it with the
                // delivery type name.
                if (orderInfo.state == 1) {
                    deliveryTypeText.setVisibility(GONE);
                } else {
                    deliveryTypeText.setVisibility(VISIBLE);
                    deliveryTypeText.setText(context.getString(R.string.order_delivery_type, orderInfo.deliveryTypeName));
                }
                if (orderInfo.giftType == 1) {
                    giftInfoView.setVisibility(VISIBLE);
                    giftInfoDividerView.setVisibility(VISIBLE);
                    giftPresenterText.setText(context.getString(R.string.order_gift_presenter, orderInfo.presenter));
                    // An empty or missing wish leaves the wishes line's visibility as it was
                    // before this bind.
                    if (!StringUtils.isEmpty(orderInfo.wishes)) {
                        giftWishesText.setVisibility(VISIBLE);
                        giftWishesText.setText(context.getString(R.string.order_gift_wishes, orderInfo.wishes));
                    }
                } else {
                    giftInfoView.setVisibility(GONE);
                    giftInfoDividerView.setVisibility(GONE);
                }


                // Only the values 0, 1 and 2 have text. Any other value leaves the previous
                // delivery-day text in place.
                switch (orderInfo.deliveryDayType) {
                    case 0:
                        deliveryDayText.setText(R.string.order_delivery_day_type_unlimited);
                        break;
                    case 1:
                        deliveryDayText.setText(R.string.order_delivery_day_type_workday);
                        break;
                    case 2:
                        deliveryDayText.setText(R.string.order_delivery_day_type_weekend);
                        break;
                }
                // The invoice line is written only for a non-null, non-empty title, and otherwise
                // keeps its earlier text.
                if (!(orderInfo.invoiceTitle == null || "".equals(orderInfo.invoiceTitle))) {
                    invoiceInfoText.setText(context.getString(R.string.order_invoice_info, orderInfo.invoiceTitle));
                }


                // The steps view gets the same raw state number that decides the delivery type
                // visibility above.
                stepsView.updateStepState(orderInfo.state);
            }
            if (costInfo != null) {
                littleAmountText.setText(context.getString(R.string.rmb_money_float, costInfo.productAmountYuan));
                // The subtotal and total lines both show the product amount, and freight, tax and
                // discount are shown as signed adjustments to it.
                totalCostText.setText(context.getString(R.string.rmb_money_float, costInfo.productAmountYuan));
                // The sign is prepended outside the formatted string, so freight reads as "+"
                // followed by the rmb_money_float rendering of the amount.
                freightText.setText("+" + context.getString(R.string.rmb_money_float, costInfo.moneyLogisticsYuan));
                taxText.setText("+" + context.getString(R.string.rmb_money_float, costInfo.taxAmountYuan));
                discountText.setText("-" + context.getString(R.string.rmb_money_float, costInfo.discountYuan));
                actualCostText.setText(context.getString(R.string.rmb_money_float, costInfo.orderFinalAmountYuan));
            }
            if (consigneeInfo != null) {
                usernameText.setText(context.getString(R.string.order_receiver, consigneeInfo.consigneeName));
                // Concatenating with an empty string turns the phone value into text whatever its
                // type.
                telNumberText.setText("" + consigneeInfo.phoneNO);
                if (consigneeInfo.totalAdress != null) {
                    addressText.setText(context.getString(R.string.receiving_address, consigneeInfo.totalAdress));
                }
                // Runs only inside the consignee branch, so without consignee info the real-name
                // block keeps its previous visibility.
                bindRealName(order);
            }
            // Clears rows from any earlier bind first, so rebinding does not duplicate goods.
            goodsContainer.removeAllViews();
            for (CombinationGoods combinationGoods : order.getCombinationListWrapper().mCombinationGoodsList) {
                for (final Goods goods : combinationGoods.mGoodsList) {
                    final int itemId = goods.itemId;
                    // Without a refund list, a goods item gets exactly one row bound with a null
                    // refund. With a list, it gets one row per record: a list of two refunds
                    // yields two rows, and an empty list yields no row.
                    if (goods.tOrderListRefundInfos == null) {
                        final OrderListItemView orderListItemView = OrderListItemView_.create(context);
                        orderListItemView.bind(combinationGoods, goods, null);
                        orderListItemView.setOnClickListener(new OrderItemClickListener(this, itemId));
                        goodsContainer.addView(orderListItemView);
                    } else {
                        // One row per refund record of the goods
                        for (RefundInfo refundInfo : goods.tOrderListRefundInfos) {
                            final OrderListItemView orderListItemView = OrderListItemView_.create(context);
                            orderListItemView.bind(combinationGoods, goods, refundInfo);
                            orderListItemView.setReturnGoodsListener(returnGoodsListener);
                            orderListItemView.setOnClickListener(new OrderItemTapListener(this, itemId));
                            goodsContainer.addView(orderListItemView);
                        }
                    }
                }
            }
        }
    }

    /**
     * The block is shown only when the order's head info asks for real-name checking. It then
     * shows the consignee's name and credentials number, otherwise the block and its divider are
     * hidden.
     */
    private void bindRealName(Order data) {
        if (data != null && data.orderHeadInfo != null && data.orderHeadInfo.checkNeedRealName()) {
            ConsigneeInfo consigneeInfo = data.getConsigneeInfo();
            authUserNameText.setText(consigneeInfo.consigneeName);
            authNumberText.setText(consigneeInfo.credentialsNumber);
            realNameView.setVisibility(VISIBLE);
            realNameDividerView.setVisibility(VISIBLE);
        } else {
            realNameView.setVisibility(GONE);
            realNameDividerView.setVisibility(GONE);
        }
    }

    public void openCustomerService() {
        BTRouter.startAction(context, "chat");
    }

    /**
     * Does nothing until an order has been bound. It then puts the order id on the primary clip
     * under the label "orderId" and shows a success toast.
     */
    public void copyOrderId() {
        if (order != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("orderId", order.getOrderInfo().id);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(R.string.copy_success);
        }
    }
}
