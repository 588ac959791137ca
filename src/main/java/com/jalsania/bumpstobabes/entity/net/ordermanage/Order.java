package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

import java.util.List;

public class Order extends NetBean implements Cloneable {
    public static final int DELIVERY_TYPE_BC = 1;
    public static final int DELIVERY_TYPE_DEFAULT = 0;
    public static final int DELIVERY_TYPE_BBC = 3;

    /**
     * States in which an order may be shared: unsent, sent, finished and awaiting evaluation.
     */
    public static final int[] STATES_CAN_SHARE = {Order.STATE_UNSEND, Order.STATE_SENT, Order.STATE_FINISHED, Order.STATE_UNEVALUATE};
    public static final int STATE_ANY = 0;
    public static final int STATE_CANCELED = 5;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_SENT = 3;
    public static final int STATE_UNEVALUATE = 6;
    public static final int STATE_UNPAID = 1;
    public static final int STATE_UNSEND = 2;

    public ConsigneeInfo consigneeInfo;
    public CostInfo costInfo;
    @JSONField(name = "iteminfo")
    public CombinationListWrapper mCombinationListWrapper;
    public OrderHeadInfo orderHeadInfo;

    /**
     * cart settlement discount info
     */
    public List<CartSettlementDiscountWrapper> rDiscountGroup;

    public boolean showAll;

    /**
     * Shallow copy. super.clone already copies these references, so the clone shares its head,
     * cost, item and consignee objects with the original. Returns null if cloning fails.
     */
    @Override
    public Order clone() {
        Order order = null;
        try {
            order = (Order) super.clone();
            order.orderHeadInfo = orderHeadInfo;
            order.costInfo = costInfo;
            order.mCombinationListWrapper = mCombinationListWrapper;
            order.consigneeInfo = consigneeInfo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return order;
    }

    public CombinationListWrapper getCombinationListWrapper() {
        return mCombinationListWrapper;
    }

    public OrderHeadInfo getOrderInfo() {
        return orderHeadInfo;
    }

    public CostInfo getCostInfo() {
        return costInfo;
    }

    public ConsigneeInfo getConsigneeInfo() {
        return consigneeInfo;
    }

    /**
     * False when orderHeadInfo is null. Otherwise true only for BC_TRADE items.
     */
    public boolean needRealName() {
        return orderHeadInfo != null ? orderHeadInfo.checkNeedRealName() : false;
    }


    public static final int DELIVERY_TYPE_OVERSEA_DIRECT_MAIL = 2;      //邮直购
    public static final int DELIVERY_TYPE_BONDED_PROXY = 4;

    /**
     * order type
     */
    public enum OrderType {
        ALL_ORDER(0, "0"),
        UNPAID(1, "1"),
        UNSEND(2, "2"),
        SENT(3, "3"),
        /**
         * typeIndex is not typeValue as a string: UNEVALUATE has state 6 but index "4".
         */
        UNEVALUATE(6, "4");

        public int typeValue;
        public String typeIndex;

        OrderType(int typeValue, String typeIndex) {
            this.typeValue = typeValue;
            this.typeIndex = typeIndex;
        }
    }
}
