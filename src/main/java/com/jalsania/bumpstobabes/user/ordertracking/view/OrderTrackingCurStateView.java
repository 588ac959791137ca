/*
 * Shows one logistics node as the current tracking state. setData writes the node's detail into
 * contentView and its arriveTime, read by Date as epoch milliseconds, into timeView. Both view
 * fields start null and are never set here, so setData works only after OrderTrackingCurStateView_
 * has bound them on inflation.
 */
package com.jalsania.bumpstobabes.user.ordertracking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.date.DateFormatter;
import com.jalsania.bumpstobabes.entity.net.ordermanage.LogisticsNode;

import java.util.Date;

public class OrderTrackingCurStateView extends LinearLayout {

    TextView contentView;
    TextView timeView;

    public OrderTrackingCurStateView(Context context) {
        this(context, null);
    }

    public OrderTrackingCurStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LogisticsNode node) {
        contentView.setText(node.detail);
        timeView.setText(DateFormatter.formatDate(new Date(node.arriveTime)));
    }

}
