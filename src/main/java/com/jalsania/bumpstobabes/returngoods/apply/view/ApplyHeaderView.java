/*
 * Header that shows an order number and a receive time, each substituted into a format string
 * taken from resources.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.util.time.TimeFormatter;
import com.jalsania.bumpstobabes.R;

/**
 * 头部视图.
 */
public class ApplyHeaderView extends FrameLayout {
    /**
     * Both fields stay null until a subclass binds them from the inflated layout, so calling
     * either setter before that throws NullPointerException.
     */
    protected TextView orderIdText;
    protected TextView receiveTimeText;

    public ApplyHeaderView(final Context context) {
        super(context);
    }

    public ApplyHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyHeaderView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * set订单号.
     */
    public void setOrderId(final String orderId) {
        orderIdText.setText(String.format(getResources().getString(R.string.text_return_goods_apply_order_id), orderId));
    }

    /**
     * set签收时间.
     */
    public void setReceiveTime(final long time) {
        // The raw long time goes through TimeFormatter.format before being substituted into the
        // resource template.
        receiveTimeText.setText(String.format(getResources().getString(R.string.text_return_goods_apply_receive_time), TimeFormatter.format(time)));
    }
}
