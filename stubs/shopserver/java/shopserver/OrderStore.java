/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The orders (ShopState.orders()): each made from cart lines at checkout, with its user, lines
 * (SKU, price, count), totals, delivery address, real name, coupons, remarks, state and the times
 * of its state changes. The order endpoints read and change them; all amounts are in fen (cents),
 * as the app's Goods prices are, and answered in yuan where the app's fields say so.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderStore {

    /** The order states, each with the app's code (Order.STATE_*, orderFrontendState) and text. */
    public enum State {
        UNPAID(1, "待付款"),
        PAID(2, "待发货"),
        SHIPPED(3, "已发货"),
        RECEIVED(4, "已完成"),
        CANCELLED(5, "已取消");

        public final int code;
        public final String text;

        State(int code, String text) {
            this.code = code;
            this.text = text;
        }

        /** The state of an app code, null for Order.STATE_ANY (0) and codes no state has. */
        public static State of(int code) {
            for (State state : values()) {
                if (state.code == code) {
                    return state;
                }
            }
            return null;
        }
    }

    /** OrderHeadInfo.itemTradeType: a general order, and a cross-border one that needs a real name. */
    public static final int TRADE_GENERAL = 1;
    public static final int TRADE_BC = 2;

    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Order ids are numbers counting up from here, so a later order has a larger id. */
    private long nextId = 20_160_000_001L;

    /** Stores a new order under a new id, created at "now", unpaid, and answers it. */
    public Order add(Order order, long now) {
        order.id = String.valueOf(nextId++);
        order.createTime = now;
        order.state = State.UNPAID;
        orders.put(order.id, order);
        return order;
    }

    public Order get(String id) {
        return id == null ? null : orders.get(id);
    }

    /** The user's orders, newest first; state null for all of them. */
    public List<Order> of(String user, State state) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.user.equals(user) && (state == null || order.state == state)) {
                found.add(0, order);
            }
        }
        return found;
    }

    /** One line of an order: a SKU of an item, its price when ordered (fen) and the count. */
    public static final class Line {
        public long skuId;
        public long itemId;
        public String name;
        /** As the catalog keeps it ("/img/<name>.png"). */
        public String image;
        /** The SKU's properties as a JSON object text ({"颜色":"红"}), as Goods.description reads it. */
        public String description;
        public long price;
        public int count;
        /** The cart line it came from ("sku_<id>", "suit_<id>"). */
        public String key;

        public long amount() {
            return price * count;
        }
    }

    /** Where the order goes: a copy of the address chosen (ConsigneeInfo's fields). */
    public static final class Consignee {
        public long addressId;
        public String name;
        public String phone;
        public String areaCode;
        /** Province, city and district names. */
        public String area;
        public String detail;
    }

    /** The customs record of a cross-border order. */
    public static final class RealName {
        public long id;
        public String name;
        /** 1 ID card, 2 passport (Address.TYPE_*). */
        public int type;
        public String number;
        public String frontUrl;
        public String backUrl;
    }

    public static final class Order {
        public String id;
        /** The phone number of the account that placed it. */
        public String user;
        public String warehouseCode;
        public String warehouseName;
        public int tradeType = TRADE_GENERAL;
        /** How the warehouse ships (OrderHeadInfo.deliveryType) and its name. */
        public int deliveryType;
        public String deliveryTypeName;
        public final List<Line> lines = new ArrayList<>();
        public long logistics;
        public long tax;
        /** A parcel's tax within the deduction: shown, but not paid. */
        public boolean freeTax;
        /** Everything the coupons and discounts take off (fen). */
        public long discount;
        public final List<String> couponIds = new ArrayList<>();
        public Consignee consignee;
        public RealName realName;
        /** The buyer's remarks to the shop. */
        public String remarks;
        /** Who sends it as a gift, and the wish on the card (OrderHeadInfo.presenter, wishes); null when it is no gift. */
        public String giftGiver;
        public String giftWishes;
        public String payChannel;
        public String cancelReason;
        public String logisticsId;
        /** Whether the buyer has shared the paid order for its gift. */
        public boolean shared;
        public State state = State.UNPAID;
        public long createTime;
        public long payTime;
        public long shipTime;
        public long receiveTime;
        public long cancelTime;

        public long productAmount() {
            long amount = 0;
            for (Line line : lines) {
                amount += line.amount();
            }
            return amount;
        }

        /** What the buyer pays: never below nothing, however large the discount. */
        public long finalAmount() {
            return Math.max(0, productAmount() + logistics + (freeTax ? 0 : tax) - discount);
        }

        public int skuCount() {
            int count = 0;
            for (Line line : lines) {
                count += line.count;
            }
            return count;
        }

        /** Paid by "channel"; only an unpaid order can be. */
        public boolean pay(String channel, long now) {
            if (state != State.UNPAID) {
                return false;
            }
            state = State.PAID;
            payChannel = channel;
            payTime = now;
            return true;
        }

        public boolean ship(String logistics, long now) {
            if (state != State.PAID) {
                return false;
            }
            state = State.SHIPPED;
            logisticsId = logistics;
            shipTime = now;
            return true;
        }

        public boolean receive(long now) {
            if (state != State.SHIPPED) {
                return false;
            }
            state = State.RECEIVED;
            receiveTime = now;
            return true;
        }

        /** Only an order not yet paid can be cancelled by the buyer. */
        public boolean cancel(String reason, long now) {
            if (state != State.UNPAID) {
                return false;
            }
            state = State.CANCELLED;
            cancelReason = reason;
            cancelTime = now;
            return true;
        }

        /**
         * The order as the app's entity ordermanage.Order reads it: orderHeadInfo, costInfo,
         * iteminfo (one group of the warehouse with a plain sub per line) and consigneeInfo.
         */
        public JSONObject toJson(ShopState shop) {
            JSONObject head = new JSONObject(true).fluentPut("orderId", id)
                    .fluentPut("orderFrontendState", state.code).fluentPut("orderStateString", state.text)
                    .fluentPut("createTime", createTime).fluentPut("orderMoneyYuan", yuan(finalAmount()).toPlainString())
                    .fluentPut("itemTradeType", tradeType).fluentPut("warehouseCode", warehouseCode)
                    .fluentPut("wareHouseName", warehouseName).fluentPut("presenter", giftGiver)
                    .fluentPut("wishes", giftWishes).fluentPut("giftType", giftGiver == null ? 0 : 1)
                    .fluentPut("deliveryType", deliveryType).fluentPut("deliveryTypeName", deliveryTypeName).fluentPut("freeTax", freeTax)
                    .fluentPut("canPay", state == State.UNPAID).fluentPut("canCancel", state == State.UNPAID)
                    .fluentPut("canTrack", state == State.SHIPPED || state == State.RECEIVED)
                    .fluentPut("canComment", state == State.RECEIVED)
                    .fluentPut("canBuyAgain", state == State.RECEIVED || state == State.CANCELLED)
                    .fluentPut("cancelReason", cancelReason).fluentPut("logisticsInfoId", logisticsId)
                    .fluentPut("mainOrder", true).fluentPut("shared", shared).fluentPut("canShare", state != State.UNPAID && state != State.CANCELLED && !shared);
            JSONObject cost = new JSONObject(true).fluentPut("productAmountYuan", yuan(productAmount()))
                    .fluentPut("moneyLogisticsYuan", yuan(logistics)).fluentPut("taxAmountYuan", yuan(tax))
                    .fluentPut("productTaxFeeYuan", yuan(tax)).fluentPut("discountYuan", yuan(discount))
                    .fluentPut("orderFinalAmountYuan", yuan(finalAmount()));
            JSONArray subs = new JSONArray();
            for (Line line : lines) {
                JSONObject goods = new JSONObject(true).fluentPut("skuId", line.skuId).fluentPut("itemId", line.itemId)
                        .fluentPut("name", line.name).fluentPut("imageUrl", shop.absoluteUrl(line.image))
                        .fluentPut("description", line.description).fluentPut("sellingPrice", line.price)
                        .fluentPut("sellingPriceYuan", yuan(line.price).toPlainString()).fluentPut("originalPrice", line.price)
                        .fluentPut("skuCnt", line.count).fluentPut("buyCount", line.count);
                subs.add(new JSONObject(true).fluentPut("subType", 0).fluentPut("num", line.count)
                        .fluentPut("price", line.amount()).fluentPut("priceYuan", yuan(line.amount()))
                        .fluentPut("cartSkus", new JSONArray().fluentAdd(goods)));
            }
            JSONObject items = new JSONObject(true).fluentPut("tSubs", subs).fluentPut("skuNum", skuCount())
                    .fluentPut("name", warehouseName);
            JSONObject order = new JSONObject(true).fluentPut("orderHeadInfo", head).fluentPut("costInfo", cost)
                    .fluentPut("iteminfo", items);
            if (consignee != null) {
                JSONObject to = new JSONObject(true).fluentPut("id", String.valueOf(consignee.addressId))
                        .fluentPut("consigneeName", consignee.name).fluentPut("phoneNO", consignee.phone)
                        .fluentPut("areaCode", consignee.areaCode).fluentPut("detailedAdress", consignee.detail)
                        .fluentPut("totalAdress", consignee.area + " " + consignee.detail);
                if (realName != null) {
                    to.fluentPut("credentialsType", realName.type).fluentPut("credentialsNumber", realName.number)
                            .fluentPut("idCardPicUrl1", realName.frontUrl).fluentPut("idCardPicUrl2", realName.backUrl);
                }
                order.put("consigneeInfo", to);
            }
            return order;
        }
    }

    /** Fen as yuan with two decimals. */
    public static BigDecimal yuan(long fen) {
        return BigDecimal.valueOf(fen, 2);
    }
}
