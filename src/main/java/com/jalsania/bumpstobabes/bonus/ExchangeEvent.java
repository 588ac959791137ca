package com.jalsania.bumpstobabes.bonus;

/**
 * Posted on the default EventBus by the points mall: a tap on a coupon's exchange button
 * (TYPE_EXCHANGE, with the goods to exchange and the points it costs) or on the exchange rule
 * (TYPE_EXCHANGE_RULE). BonusPointActivity answers it with a confirm dialog or the rule popup.
 */
public class ExchangeEvent {
    public static final int TYPE_EXCHANGE = 1;
    public static final int TYPE_EXCHANGE_RULE = 2;

    public final int type;
    /** The mall goods id sent as goodsId to the exchange request. */
    public int exchangeTarget;
    /** The points the exchange costs, shown in the confirm dialog. */
    public int point;

    public ExchangeEvent(int type) {
        this.type = type;
    }

    public ExchangeEvent(int type, int exchangeTarget, int point) {
        this.type = type;
        this.exchangeTarget = exchangeTarget;
        this.point = point;
    }
}
