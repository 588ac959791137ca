/*
 * Bottom bar of order action buttons whose visibility follows flags on the order's OrderHeadInfo.
 * updateButtonsState sets the pay label with the final amount and sends message 1 to the handler.
 * shrinkEllipsizedText then lowers the pay text size step by step, queueing message 1 again after
 * each step. The button fields are assigned by OrderDetailButtonsView_ in onViewChanged, so they
 * are null until that runs.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;

/**
 * 订单详情页底部按钮组件 {@link com.jalsania.bumpstobabes.user.ordermanage.detail.OrderDetailAcitivty}
 */
public class OrderDetailButtonsView extends LinearLayout {
    /**
     * Kept so updateButtonsState can format the pay label from string resources.
     */
    final Context context;

    Button mButtonCancel;
    Button mButtonTracking;
    Button mButtonCheckRefund;
    Button mButtonBuyAgain;
    Button mButtonEvaluate;
    Button mButtonPay;

    /**
     * Receives message 1 from both updateButtonsState and shrinkEllipsizedText, and is built with
     * a reference to this view.
     */
    private Handler handler = new OrderDetailButtonsHandler(this);

    public OrderDetailButtonsView(Context context) {
        this(context, null);
    }

    public OrderDetailButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Shrinks the pay button text while its last line is ellipsized.
     */
    void shrinkEllipsizedText() {
        Layout layout = mButtonPay.getLayout();
        // With no layout yet, or no lines, nothing is changed and no message is queued, so the
        // shrinking stops.
        if (layout != null) {
            int line = layout.getLineCount();
            if (line > 0) {
                if (layout.getEllipsisCount(line - 1) > 0) {
                    float textSize = mButtonPay.getTextSize();
                    // Each pass removes DensityUtils.dpToPx(2) pixels. For example, 42px becomes
                    // 36px when that returns 6. It then queues message 1 again, the same message
                    // updateButtonsState sends.
                    mButtonPay.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            textSize - DensityUtils.dpToPx(2));
                    handler.sendEmptyMessage(1);
                }
            }
        }
    }

    public void updateButtonsState(Order order) {
        OrderHeadInfo orderHeadInfo = order.getOrderInfo();
        // The pay label includes orderFinalAmountYuan, and message 1 starts the check on whether
        // the label fits.
        if (orderHeadInfo.canPay) {
            mButtonPay.setVisibility(View.VISIBLE);
            mButtonPay.setText(context.getString(R.string.text_order_detail_button_payment,
                    order.getCostInfo().orderFinalAmountYuan));
            handler.sendEmptyMessage(1);
        }

        // 判断退款按钮
        boolean isRefundOrder = false;
        // A cancelStatus of 1 or 2 shows the check-refund button. Any other value hides it.
        if (orderHeadInfo.cancelStatus == 1 ||
                orderHeadInfo.cancelStatus == 2) {
            isRefundOrder = true;
        }

        // 操作按钮隐藏显示流程
        mButtonCancel.setVisibility(orderHeadInfo.canCancel?View.VISIBLE:View.GONE);
        mButtonTracking.setVisibility(orderHeadInfo.canTrack?View.VISIBLE:View.GONE);
        mButtonBuyAgain.setVisibility(orderHeadInfo.canBuyAgain?View.VISIBLE:View.GONE);
        // Sets the pay button visibility a second time, so it is hidden whenever canPay is false.
        mButtonPay.setVisibility(orderHeadInfo.canPay?View.VISIBLE:View.GONE);
        mButtonEvaluate.setVisibility(orderHeadInfo.canComment?View.VISIBLE:View.GONE);
        mButtonCheckRefund.setVisibility(isRefundOrder?View.VISIBLE:View.GONE);
    }
}
