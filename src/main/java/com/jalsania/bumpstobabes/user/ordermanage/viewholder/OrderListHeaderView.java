/*
 * Fills the header of one order: a delivery label, a warehouse name and a status text. bindOrder
 * picks one of two looks from the head info's state: state 1 shows the order id in the base color
 * with the warehouse hidden, and any other state shows the delivery type name on a colored badge
 * plus the warehouse name. The widget fields are assigned by OrderListHeaderView_ after inflation.
 */
package com.jalsania.bumpstobabes.user.ordermanage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

public class OrderListHeaderView extends LinearLayout {
    TextView deliveryAreaText;
    TextView warehouseText;
    TextView statusText;

    private Order order;
    private Context context;

    public OrderListHeaderView(Context context) {
        this(context, null);
    }

    public OrderListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null order throws here. Null head info leaves every widget as it was, though the order is
     * still stored.
     */
    public void bindOrder(Order order) {
        this.order = order;
        if (this.order.orderHeadInfo != null) {
            if (order.orderHeadInfo.state == 1) {
                deliveryAreaText.setText(context.getString(R.string.order_list_id, this.order.getOrderInfo().id));
                deliveryAreaText.setTextColor(context.getResources().getColor(R.color.base_color));
                deliveryAreaText.setBackgroundColor(Color.TRANSPARENT);
                // INVISIBLE keeps the warehouse text's space, so the row layout does not shift
                // between states.
                warehouseText.setVisibility(View.INVISIBLE);
            } else {
                deliveryAreaText.setText(this.order.getOrderInfo().deliveryTypeName);
                deliveryAreaText.setTextColor(Color.WHITE);
                // Types 0, 1 and 2 get distinct badge colors; 3, 4 and every other value share the
                // purple badge.
                switch (this.order.orderHeadInfo.deliveryType) {
                    case 0:
                        deliveryAreaText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_green);
                        break;

                    case 1:
                        deliveryAreaText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_orange);
                        break;

                    case 2:
                        deliveryAreaText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_blue);
                        break;

                    case 3:
                        deliveryAreaText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_purple);
                        break;

                    case 4:
                        deliveryAreaText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_purple);
                        break;

                    default:
                        deliveryAreaText.setBackgroundResource(R.drawable.shape_settlement_delivery_type_purple);
                        break;
                }
                warehouseText.setVisibility(View.VISIBLE);
                warehouseText.setText(this.order.getOrderInfo().wareHouseName);
            }
            // Status text is set in both branches.
            statusText.setText(this.order.getOrderInfo().status);
        }
    }
}
