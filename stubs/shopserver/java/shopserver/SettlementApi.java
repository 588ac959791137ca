/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Settlement and order submit (SettlementPresenter, CartFragment, CartManager): the settlement of
 * the lines chosen in the cart or bought at once, priced from the catalogue (gener_order,
 * gener_order2: SettlementBean), and the order made from them (make_order: MakeOrderBean), stored
 * unpaid in ShopState.orders() with its lines, totals, address, real name and coupon; the cart
 * then loses the ordered lines. One order per warehouse; the lines come as the cart's
 * ModifyItemParams list (cartSubParams "sku_<id>"/"suit_<id>") or as MakeOrderParams
 * ({"skus":[{skuId,num}],"suits":[{suitId,num}]}).
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettlementApi {

    static final int CODE_BAD_INPUT = -1;
    /** BTResultCode: the item can't be had (unknown, off sale, out of stock). */
    static final int CODE_ITEM_ERROR = -16;

    private final ShopState state;
    private final CheckoutState checkout;
    private final AddressApi addresses;
    private final CouponApi coupons;

    SettlementApi(CheckoutState checkout, AddressApi addresses, CouponApi coupons) {
        this.state = checkout.shop;
        this.checkout = checkout;
        this.addresses = addresses;
        this.coupons = coupons;
    }

    /** A line to settle: a SKU and how many. */
    static final class Wanted {
        final long skuId;
        final int num;
        final String key;

        Wanted(long skuId, int num, String key) {
            this.skuId = skuId;
            this.num = num;
            this.key = key;
        }
    }

    /** /a/cart/gener_order.json and gener_order2.json: SettlementBean of "params". */
    Reply generate(HttpRequest request) {
        List<Wanted> wanted;
        try {
            wanted = wanted(request.param("params"));
        } catch (IllegalArgumentException e) {
            return Reply.fail(CODE_BAD_INPUT, e.getMessage());
        }
        String refusal = refusal(wanted);
        if (refusal != null) {
            return Reply.fail(CODE_ITEM_ERROR, refusal);
        }
        List<OrderStore.Order> drafts = drafts(request.account, wanted);
        applyCoupon(request.account, drafts, request.longParam("couponId", 0));
        CheckoutState.Address address = addresses.defaultAddress(request.account);
        JSONArray orders = new JSONArray();
        long product = 0;
        long logistics = 0;
        long tax = 0;
        long discount = 0;
        long total = 0;
        for (OrderStore.Order draft : drafts) {
            orders.add(settlementOrder(draft));
            product += draft.productAmount();
            logistics += draft.logistics;
            tax += draft.tax;
            discount += draft.discount;
            total += draft.finalAmount();
        }
        JSONObject bean = new JSONObject(true).fluentPut("invoice", true)
                .fluentPut("addressV2", address == null ? null : address.toJson(checkout, request.account))
                .fluentPut("tOrderInfos", orders)
                .fluentPut("sumCostInfo", new JSONObject(true).fluentPut("productAmountYuan", OrderStore.yuan(product))
                        .fluentPut("moneyLogisticsYuan", OrderStore.yuan(logistics)).fluentPut("taxAmountYuan", OrderStore.yuan(tax))
                        .fluentPut("discountYuan", OrderStore.yuan(discount)).fluentPut("orderFinalAmountYuan", OrderStore.yuan(total)))
                .fluentPut("hasFirstOrderExepmptPost", false).fluentPut("supportWholeExepmptPost", false);
        return Reply.ok(bean);
    }

    /**
     * /a/pay/make_order.json: the order of "params" to the address "consigneeInfoId", with the
     * real name "realnameId" when it crosses a border, and the coupon "couponId"; stored unpaid.
     */
    Reply makeOrder(HttpRequest request) {
        Account account = request.account;
        List<Wanted> wanted;
        try {
            wanted = wanted(request.param("params"));
        } catch (IllegalArgumentException e) {
            return Reply.fail(CODE_BAD_INPUT, e.getMessage());
        }
        String refusal = wanted.isEmpty() ? "没有要结算的商品" : refusal(wanted);
        if (refusal != null) {
            return Reply.fail(CODE_ITEM_ERROR, refusal);
        }
        CheckoutState.Address address = checkout.address(account, request.longParam("consigneeInfoId", -1));
        if (address == null) {
            return Reply.fail(CODE_BAD_INPUT, "请选择收货地址");
        }
        List<OrderStore.Order> drafts = drafts(account, wanted);
        if (drafts.size() > 1) {
            // One order per submit: the settlement page submits one warehouse's lines.
            return Reply.fail(CODE_BAD_INPUT, "请分仓库结算");
        }
        OrderStore.Order order = drafts.get(0);
        CheckoutState.RealName realName = checkout.realName(account, request.longParam("realnameId", -1));
        if (order.tradeType == OrderStore.TRADE_BC) {
            if (realName == null || !realName.name.equals(address.consigneeName)) {
                return Reply.fail(CODE_BAD_INPUT, "跨境商品需要收货人的实名信息");
            }
            order.realName = realName.toOrder();
        }
        long couponId = request.longParam("couponId", 0);
        if (couponId > 0 && !applyCoupon(account, drafts, couponId)) {
            return Reply.fail(CODE_BAD_INPUT, "优惠券不可用于此订单");
        }
        order.consignee = address.toConsignee(checkout);
        order.remarks = request.param("userRemark", null);
        if (request.longParam("giftType", 0) == 1) {
            order.giftGiver = request.param("presenter", "");
            order.giftWishes = request.param("wishes", "");
        }
        state.orders().add(order, state.now());
        if (couponId > 0) {
            checkout.coupon(account, couponId).used = true;
        }
        CartStore.Cart cart = state.carts().of(account);
        for (Wanted line : wanted) {
            state.catalog().takeStock(line.skuId, line.num);
            cart.remove(line.key);
        }
        JSONObject json = order.toJson(state);
        return Reply.ok(new JSONObject(true).fluentPut("orderHeadInfo", json.getJSONObject("orderHeadInfo"))
                .fluentPut("costInfo", json.getJSONObject("costInfo")));
    }

    /** The lines of "cartInfo", priced (what coupons are measured against). */
    List<OrderStore.Line> lines(Account account, String cartInfo) {
        List<OrderStore.Line> lines = new ArrayList<>();
        for (OrderStore.Order draft : drafts(account, wanted(cartInfo))) {
            lines.addAll(draft.lines);
        }
        return lines;
    }

    /** The lines of a cart's ModifyItemParams list or of a MakeOrderParams object. */
    List<Wanted> wanted(String params) {
        List<Wanted> wanted = new ArrayList<>();
        Object parsed;
        try {
            parsed = params == null ? null : JSON.parse(params);
        } catch (JSONException e) {
            throw new IllegalArgumentException("params is not JSON");
        }
        if (parsed instanceof JSONArray) {
            for (Object line : (JSONArray) parsed) {
                JSONObject item = (JSONObject) line;
                if (item.containsKey("selected") && !item.getBooleanValue("selected")) {
                    continue;
                }
                String key = item.getString("cartSubParams");
                if (key == null && item.containsKey("skuId")) {
                    key = CartStore.skuKey(item.getLongValue("skuId"));
                }
                addKey(wanted, key, item.getIntValue("num"));
            }
        } else if (parsed instanceof JSONObject) {
            JSONObject order = (JSONObject) parsed;
            for (JSONObject sku : Catalog.objects(order.getJSONArray("skus"))) {
                addKey(wanted, CartStore.skuKey(sku.getLongValue("skuId")), sku.getIntValue("num"));
            }
            for (JSONObject suit : Catalog.objects(order.getJSONArray("suits"))) {
                addKey(wanted, CartStore.suitKey(suit.getLongValue("suitId")), suit.getIntValue("num"));
            }
        }
        return wanted;
    }

    /** A suit stands for its SKUs, each as many times as the suit holds it. */
    private void addKey(List<Wanted> wanted, String key, int num) {
        if (key == null || !CartStore.isKey(key) || num <= 0) {
            return;
        }
        if (key.startsWith("suit_")) {
            JSONObject suit = new CartApi(state).suit(Long.parseLong(key.substring("suit_".length())));
            if (suit != null) {
                for (JSONObject part : Catalog.objects(suit.getJSONArray("skus"))) {
                    wanted.add(new Wanted(part.getLongValue("skuId"), num * part.getIntValue("count"), key));
                }
            }
            return;
        }
        wanted.add(new Wanted(Long.parseLong(key.substring("sku_".length())), num, key));
    }

    /** Why the lines can't be had, or null. */
    private String refusal(List<Wanted> wanted) {
        for (Wanted line : wanted) {
            JSONObject sku = state.catalog().sku(line.skuId);
            JSONObject item = sku == null ? null : state.catalog().itemOfSku(line.skuId);
            if (item == null || !item.getBooleanValue("onsell")) {
                return "商品已下架";
            }
            if (state.catalog().stock(line.skuId) < line.num) {
                return item.getString("title") + " 库存不足";
            }
        }
        return null;
    }

    /**
     * One unpaid draft per warehouse, priced: the SKUs' prices, the cart's discounts, the
     * warehouse's tax rate on what is left (waived as the cart waives it), and the shipping fee
     * below its free-shipping threshold.
     */
    List<OrderStore.Order> drafts(Account account, List<Wanted> wanted) {
        Map<String, OrderStore.Order> byWarehouse = new LinkedHashMap<>();
        CartApi cart = new CartApi(state);
        for (Wanted line : wanted) {
            JSONObject sku = state.catalog().sku(line.skuId);
            JSONObject item = state.catalog().itemOfSku(line.skuId);
            if (sku == null || item == null) {
                continue;
            }
            JSONObject warehouse = state.catalog().warehouseOf(item);
            OrderStore.Order draft = byWarehouse.computeIfAbsent(warehouse.getString("code"), code -> {
                OrderStore.Order order = new OrderStore.Order();
                order.user = account.phone;
                order.warehouseCode = code;
                order.warehouseName = warehouse.getString("name");
                order.tradeType = warehouse.getBooleanValue("crossBorder") ? OrderStore.TRADE_BC : OrderStore.TRADE_GENERAL;
                return order;
            });
            OrderStore.Line orderLine = new OrderStore.Line();
            orderLine.skuId = line.skuId;
            orderLine.itemId = item.getLongValue("itemId");
            orderLine.name = item.getString("title");
            orderLine.image = sku.getString("img") != null ? sku.getString("img") : item.getString("coverImg");
            orderLine.description = description(item, sku);
            orderLine.price = sku.getLongValue("price");
            orderLine.count = line.num;
            orderLine.key = line.key;
            draft.lines.add(orderLine);
        }
        for (OrderStore.Order draft : byWarehouse.values()) {
            JSONObject rule = cart.payUnitRule(draft.warehouseCode);
            long product = draft.productAmount();
            draft.discount = cart.discount(draft.lines);
            draft.tax = Math.round((product - draft.discount) * rule.getDoubleValue("taxRate"));
            draft.freeTax = cart.taxFree(rule, draft.tax / 100.0);
            long free = Math.round(rule.getDoubleValue("freeShippingYuan") * 100);
            draft.logistics = product >= free ? 0 : checkout.data.getLongValue("logisticsYuan") * 100;
            draft.deliveryType = rule.getIntValue("deliveryModeType");
            draft.deliveryTypeName = rule.getString("deliveryModeName");
        }
        return new ArrayList<>(byWarehouse.values());
    }

    /** Takes the user's coupon off the first draft it fits; false when it fits none. */
    private boolean applyCoupon(Account account, List<OrderStore.Order> drafts, long couponId) {
        CheckoutState.Coupon coupon = couponId > 0 ? checkout.coupon(account, couponId) : null;
        if (coupon == null) {
            return false;
        }
        for (OrderStore.Order draft : drafts) {
            long off = coupons.discount(coupon, draft.lines, draft.logistics);
            if (off > 0) {
                draft.discount += off;
                draft.couponIds.add(String.valueOf(coupon.id));
                return true;
            }
        }
        return false;
    }

    /** A SKU's properties as the JSON object Goods.description reads. */
    private static String description(JSONObject item, JSONObject sku) {
        JSONObject description = new JSONObject(true);
        JSONObject props = sku.getJSONObject("props");
        for (JSONObject property : Catalog.objects(item.getJSONArray("properties"))) {
            for (JSONObject value : Catalog.objects(property.getJSONArray("values"))) {
                if (value.getString("id").equals(props.getString(property.getString("id")))) {
                    description.put(property.getString("name"), value.getString("name"));
                }
            }
        }
        return description.toJSONString();
    }

    /**
     * An order of the settlement page: the order's JSON with each line's key ("params") and one
     * discount group holding them all (rDiscountGroup, which the page draws the lines from), and
     * the tax tip the cart shows for its warehouse.
     */
    private JSONObject settlementOrder(OrderStore.Order draft) {
        JSONObject json = draft.toJson(state);
        CartApi cart = new CartApi(state);
        json.getJSONObject("orderHeadInfo").put("productTaxFeeTips", cart.taxTips(cart.payUnitRule(draft.warehouseCode)));
        JSONArray keys = new JSONArray();
        JSONArray subs = json.getJSONObject("iteminfo").getJSONArray("tSubs");
        for (int i = 0; i < subs.size(); i++) {
            String key = draft.lines.get(i).key;
            subs.getJSONObject(i).put("params", key);
            keys.add(key);
        }
        json.put("rDiscountGroup", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("type", 0)
                .fluentPut("orderSubParams", keys)
                .fluentPut("totalSellPrice", OrderStore.yuan(draft.productAmount()))));
        return json;
    }
}
