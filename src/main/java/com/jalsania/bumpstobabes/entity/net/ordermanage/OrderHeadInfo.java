package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

public class OrderHeadInfo extends NetBean {

    /**
     * 是否显示分享得现金券
     */
    @JSONField(name = "canShare")
    public boolean canGetCoupon;
    /**
     * 状态
     */
    public static final int CANCEL_STATUS_INVALID = -1;

    /**
     * 报关状态
     */
    public static final int CANCEL_STATUS_RETURNING = 1; // 报关失败退货中
    public static final int CANCEL_STATUS_RETURNED = 2; // 报关失败已退货

    /**
     * 礼物的类型
     */
    public static final int GIFT_TYPE_NONE = 0;
    /**
     * 状态
     */
    public static final int TRADE_GENERAL = 1;               //通关类型为普通

    /**
     * 通关交易
     */
    public static final int BC_TRADE = 2;
    /**
     * deliveryDayType values: 0 unlimited, 1 workday, 2 weekend.
     */
    public static final int DELIVERY_DAY_TYPE_UNLIMITED = 0;
    public static final int DELIVERY_DAY_TYPE_WEEKEND = 2;
    public static final int DELIVERY_DAY_TYPE_WORKDAY = 1;
    public static final int GIFT_TYPE_SIMPLE = 1;
    public boolean canBuyAgain;
    public boolean canCancel;
    public boolean canComment;
    public boolean canPay;
    public boolean canTrack;
    public String cancelReason;
    public int cancelStatus;
    public long createTime;
    public int deliveryDayType;
    public int deliveryType;
    public String deliveryTypeName;
    public boolean freeTax;      // 包裹是否免税
    public float freeTaxPriceYuan;
    public String giftReceiver;
    public int giftType;         // 赠品的种类 0 -> 无赠品  1 -> 简单赠品
    /**
     * Read from the JSON key orderId.
     */
    @JSONField(name = "orderId")
    public String id;
    public String invoiceContent;
    public String invoiceTitle;
    public int invoiceType;
    public int itemTradeType;

    public String logisticsInfoId;
    public boolean mainOrder;
    public String orderMoneyYuan;
    public String presenter;
    public String productTaxFeeTips;
    public String wareHouseName;
    public String warehouseCode;
    public String wishes;
    /**
     * 是否已经分享
     */
    public boolean shared;
    /**
     * Read from the JSON key orderFrontendState; status below comes from orderStateString.
     */
    @JSONField(name = "orderFrontendState")
    public int state;
    @JSONField(name = "orderStateString")
    public String status;

    /**
     * True only when itemTradeType equals BC_TRADE (2). TRADE_GENERAL and any other value give
     * false.
     */
    public boolean checkNeedRealName() {
        return itemTradeType == OrderHeadInfo.BC_TRADE;
    }
}
