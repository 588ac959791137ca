/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of pay (PayPlatformPresenter, PayPresenter, ShareGiftRequester): the pay platforms an
 * order of a trade type may use, the signed parameters that hand an unpaid order to a platform's
 * SDK (BuyBean: Alipay's order string, WeChat's PayReq fields, UnionPay's form), the result (an
 * order is paid once the platform has told the shop, which no stand-in does), the order-share
 * gift of a paid order, and what to buy again after paying. The signature is an HMAC-SHA256 over the sorted fields with the key of
 * checkout.json.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PayApi {

    static final int CODE_BAD_INPUT = -1;
    /** The order-share gift's refusals (BTResultCode -72 to -75). */
    static final int CODE_SHARE_NOT_PAID = -72;
    static final int CODE_SHARE_DONE = -73;

    private final CheckoutState checkout;

    PayApi(CheckoutState checkout) {
        this.checkout = checkout;
    }

    /** /a/pay/pay_platform.json: the platforms for "itemTradeType" (1 general, 2 cross-border), the first chosen. */
    Reply platforms(HttpRequest request) {
        long trade = request.longParam("itemTradeType", OrderStore.TRADE_GENERAL);
        JSONArray platforms = new JSONArray();
        for (JSONObject platform : Catalog.objects(checkout.data.getJSONArray("payPlatforms"))) {
            if (CartApi.contains(platform.getJSONArray("trade"), trade)) {
                platforms.add(new JSONObject(true).fluentPut("id", platform.getString("id"))
                        .fluentPut("title", platform.getString("title")).fluentPut("description", platform.getString("description"))
                        .fluentPut("logoUrl", checkout.shop.absoluteUrl(platform.getString("logoUrl")))
                        .fluentPut("os", "android").fluentPut("selected", platforms.isEmpty()));
            }
        }
        return Reply.ok(new JSONObject().fluentPut("platform", platforms));
    }

    /** /a/pay/buy.json: what "payChannel" needs to take the money of the user's unpaid order "orderId". */
    Reply buy(HttpRequest request) {
        OrderStore.Order order = checkout.shop.orders().get(request.param("orderId"));
        if (order == null || !order.user.equals(request.account.phone)) {
            return Reply.fail(CODE_BAD_INPUT, "订单不存在");
        }
        if (order.state != OrderStore.State.UNPAID) {
            return Reply.fail(CODE_BAD_INPUT, "订单" + order.state.text + "，无需支付");
        }
        String channel = request.param("payChannel", "");
        String amount = OrderStore.yuan(order.finalAmount()).toPlainString();
        String notify = checkout.shop.baseUrl + "/payment/notify/" + channel;
        Map<String, String> fields = new TreeMap<>();
        JSONObject param = new JSONObject(true);
        if (channel.startsWith("Alipay")) {
            fields.put("partner", "2088000000000000");
            fields.put("out_trade_no", order.id);
            fields.put("subject", "Bumps to Babes " + order.id);
            fields.put("total_fee", amount);
            fields.put("notify_url", notify);
            StringBuilder orderString = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                orderString.append(field.getKey()).append("=\"").append(field.getValue()).append("\"&");
            }
            param.put("order_string", orderString.append("sign=\"").append(sign(fields)).append('"').toString());
        } else if (channel.startsWith("Weixin")) {
            fields.put("appid", "wx0000000000000000");
            fields.put("partnerid", "1900000000");
            fields.put("prepayid", "wx" + order.id);
            fields.put("package", "Sign=WXPay");
            fields.put("noncestr", Long.toHexString(order.createTime) + order.id);
            fields.put("timestamp", String.valueOf(checkout.shop.now() / 1000));
            param.putAll(fields);
            param.put("sign", sign(fields));
        } else if (channel.startsWith("UnionPay")) {
            fields.put("orderId", order.id);
            fields.put("txnAmt", String.valueOf(order.finalAmount()));
            fields.put("backUrl", notify);
            param.putAll(fields);
            param.put("signature", sign(fields));
        } else {
            return Reply.fail(CODE_BAD_INPUT, "不支持的支付方式");
        }
        return Reply.ok(new JSONObject(true).fluentPut("url", channel.startsWith("UnionPay")
                ? checkout.shop.baseUrl + "/payment/union" : notify).fluentPut("param", param.toJSONString()));
    }

    /** /a/pay/pay_result.json: whether the user's order "orderId" is paid (PayResultBean). */
    Reply result(HttpRequest request) {
        OrderStore.Order order = checkout.shop.orders().get(request.param("orderId"));
        if (order == null || !order.user.equals(request.account.phone)) {
            return Reply.fail(CODE_BAD_INPUT, "订单不存在");
        }
        boolean paid = order.state != OrderStore.State.UNPAID && order.state != OrderStore.State.CANCELLED;
        return Reply.ok(new JSONObject().fluentPut("isSuccess", paid));
    }

    /** /a/order/{orderId}/share.json: the share gift of a paid order, once. */
    Reply share(HttpRequest request) {
        OrderStore.Order order = checkout.shop.orders().get(request.pathVar("orderId"));
        if (order == null || !order.user.equals(request.account.phone)) {
            return Reply.fail(CODE_BAD_INPUT, "订单不存在");
        }
        if (order.state == OrderStore.State.UNPAID || order.state == OrderStore.State.CANCELLED) {
            return Reply.fail(CODE_SHARE_NOT_PAID, "订单支付后才能分享");
        }
        if (order.shared) {
            return Reply.fail(CODE_SHARE_DONE, "这个订单已分享过了");
        }
        order.shared = true;
        return Reply.ok(new JSONObject());
    }

    /**
     * /a/buy_again/pay_result.json: items near the order's (same category or brand) that it does
     * not hold, best sellers first, then the other best sellers; paged (GuessLikeBean).
     */
    Reply buyAgain(HttpRequest request) {
        Catalog catalog = checkout.shop.catalog();
        OrderStore.Order order = checkout.shop.orders().get(request.param("orderId"));
        Set<Long> held = new HashSet<>();
        Set<Long> categories = new HashSet<>();
        Set<Long> brands = new HashSet<>();
        if (order != null && order.user.equals(request.account.phone)) {
            for (OrderStore.Line line : order.lines) {
                JSONObject item = catalog.itemOfSku(line.skuId);
                if (item != null) {
                    held.add(item.getLongValue("itemId"));
                    categories.add(item.getLongValue("categoryId"));
                    brands.add(item.getLongValue("brandId"));
                }
            }
        }
        Catalog.Query query = new Catalog.Query();
        query.inStockOnly = true;
        query.sortType = Catalog.SORT_SALES_DOWN;
        List<JSONObject> near = new ArrayList<>();
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject item : catalog.search(query)) {
            if (!held.contains(item.getLongValue("itemId"))) {
                boolean close = categories.contains(item.getLongValue("categoryId")) || brands.contains(item.getLongValue("brandId"));
                (close ? near : others).add(item);
            }
        }
        near.addAll(others);
        return Reply.ok(catalog.page(near, (int) request.longParam("offset", 0), (int) request.longParam("limit", 20)));
    }

    private String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(checkout.data.getString("paySignKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
