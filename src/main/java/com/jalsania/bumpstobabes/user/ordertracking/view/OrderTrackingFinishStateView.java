/*
 * Shows one finished logistics node. setData writes the node's detail and its arriveTime, as epoch
 * milliseconds, into two text views. setBottomDividerGone hides the bottom divider so it takes no
 * layout space. All three view fields are bound by OrderTrackingFinishStateView_ after inflation,
 * so both methods depend on that having happened.
 */
package com.jalsania.bumpstobabes.user.ordertracking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.date.DateFormatter;
import com.jalsania.bumpstobabes.entity.net.ordermanage.LogisticsNode;

import java.util.Date;

public class OrderTrackingFinishStateView extends LinearLayout {

    TextView contentView;
    TextView timeView;
    View bottomDivider;

    public OrderTrackingFinishStateView(Context context) {
        this(context, null);
    }

    public OrderTrackingFinishStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LogisticsNode node) {
        contentView.setText(node.detail);
        timeView.setText(DateFormatter.formatDate(new Date(node.arriveTime)));
    }

    public void setBottomDividerGone() {
        bottomDivider.setVisibility(GONE);
    }

}
