/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the user's coupons (CouponPresenter, CouponRequester, SettlementPresenter): the
 * list, activation by code, and the list measured against an order's lines (which ones it can
 * use). Coupons are of the kinds of checkout.json: a voucher (1) or cash coupon (2) takes its
 * money off an order whose lines of the kind's items (CheckoutState.couponItems) reach useLimit;
 * a postage coupon (3) pays the shipping, up to its money.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CouponApi {

    static final int CODE_BAD_INPUT = -1;
    static final int USE_TYPE_POSTAGE = 3;
    private static final long ABOUT_TO_EXPIRE_MILLIS = 3L * 24 * 3600 * 1000;

    private final CheckoutState checkout;
    /** Set after construction: settlement and coupons need each other. */
    SettlementApi settlement;

    CouponApi(CheckoutState checkout) {
        this.checkout = checkout;
    }

    /** /a/user/coupon/list.json: all the user's coupons (CouponsBean). */
    Reply list(HttpRequest request) {
        return Reply.ok(bean(checkout.coupons(request.account), null));
    }

    /** /a/user/coupon/can_use_list.json: the coupons, each marked whether the order of "cartInfo" can use it. */
    Reply canUse(HttpRequest request) {
        List<OrderStore.Line> lines = settlement.lines(request.account, request.param("cartInfo"));
        return Reply.ok(bean(checkout.coupons(request.account), lines));
    }

    /**
     * /a/user/coupon/activate.json: the coupon of "code" joins the user's; each code once per user.
     * Answers the new coupon, measured against "cartInfo" when it comes from the checkout.
     */
    Reply activate(HttpRequest request) {
        String code = request.param("code", "").trim().toUpperCase();
        Long templateId = checkout.data.getJSONObject("couponCodes").getLong(code);
        JSONObject template = templateId == null ? null : checkout.couponTemplate(templateId);
        if (template == null) {
            return Reply.fail(CODE_BAD_INPUT, "优惠码不存在");
        }
        if (template.getLongValue("expireTimestamp") < checkout.shop.now()) {
            return Reply.fail(CODE_BAD_INPUT, "优惠码已过期");
        }
        List<CheckoutState.Coupon> coupons = checkout.coupons(request.account);
        for (CheckoutState.Coupon coupon : coupons) {
            if (code.equals(coupon.code)) {
                return Reply.fail(CODE_BAD_INPUT, "您已激活过这个优惠码");
            }
        }
        CheckoutState.Coupon coupon = new CheckoutState.Coupon();
        coupon.id = checkout.newId();
        coupon.template = templateId;
        coupon.code = code;
        coupon.activationTime = checkout.shop.now();
        coupons.add(coupon);
        String cartInfo = request.param("cartInfo");
        List<OrderStore.Line> lines = cartInfo == null ? null : settlement.lines(request.account, cartInfo);
        List<CheckoutState.Coupon> activated = new ArrayList<>();
        activated.add(coupon);
        return Reply.ok(bean(activated, lines));
    }

    /** How many of the user's coupons are neither used nor expired (the list's unused ones). */
    int unused(Account account) {
        int unused = 0;
        for (CheckoutState.Coupon coupon : checkout.coupons(account)) {
            if (!coupon.used && checkout.shop.now() <= checkout.couponTemplate(coupon.template).getLongValue("expireTimestamp")) {
                unused++;
            }
        }
        return unused;
    }

    /** What the lines of the kind's items cost (fen), which useLimit is measured against. */
    long covered(JSONObject template, List<OrderStore.Line> lines) {
        List<JSONObject> items = checkout.couponItems(template);
        long amount = 0;
        for (OrderStore.Line line : lines) {
            amount += items.contains(checkout.shop.catalog().item(line.itemId)) ? line.amount() : 0;
        }
        return amount;
    }

    /** What the coupon takes off an order of these lines and shipping (fen); 0 when it can't be used. */
    long discount(CheckoutState.Coupon coupon, List<OrderStore.Line> lines, long logistics) {
        JSONObject template = checkout.couponTemplate(coupon.template);
        long product = covered(template, lines);
        long now = checkout.shop.now();
        if (coupon.used || now < template.getLongValue("beginTimestamp") || now > template.getLongValue("expireTimestamp")
                || product < template.getLongValue("useLimit") * 100) {
            return 0;
        }
        long money = template.getLongValue("money") * 100;
        return template.getIntValue("useType") == USE_TYPE_POSTAGE ? Math.min(money, logistics) : Math.min(money, product);
    }

    /** CouponsBean: postage coupons apart (the app merges them in); lines null when no order is measured. */
    private JSONObject bean(List<CheckoutState.Coupon> coupons, List<OrderStore.Line> lines) {
        JSONArray plain = new JSONArray();
        JSONArray postage = new JSONArray();
        for (CheckoutState.Coupon coupon : coupons) {
            JSONObject json = toJson(coupon, lines);
            (json.getIntValue("useType") == USE_TYPE_POSTAGE ? postage : plain).add(json);
        }
        return new JSONObject(true).fluentPut("coupons", plain).fluentPut("postageCoupons", postage);
    }

    /** As the app's Coupon reads it. */
    private JSONObject toJson(CheckoutState.Coupon coupon, List<OrderStore.Line> lines) {
        JSONObject template = checkout.couponTemplate(coupon.template);
        long amount = lines == null ? -1 : covered(template, lines);
        long now = checkout.shop.now();
        long begin = template.getLongValue("beginTimestamp");
        long end = template.getLongValue("expireTimestamp");
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        boolean forOrder = amount >= 0 && !coupon.used && now >= begin && now <= end
                && amount >= template.getLongValue("useLimit") * 100;
        return new JSONObject(true).fluentPut("id", coupon.id).fluentPut("name", template.getString("name"))
                .fluentPut("desc", template.getString("desc")).fluentPut("money", template.getString("money"))
                .fluentPut("beginTime", day.format(new Date(begin))).fluentPut("expireTime", day.format(new Date(end)))
                .fluentPut("beginTimestamp", begin).fluentPut("expireTimestamp", end)
                .fluentPut("useScope", template.getString("useScope")).fluentPut("code", coupon.code)
                .fluentPut("useType", template.getIntValue("useType")).fluentPut("expire", now > end)
                .fluentPut("used", coupon.used).fluentPut("canUseForOrder", forOrder).fluentPut("platAvailable", true)
                .fluentPut("notBegin", now < begin).fluentPut("useLimit", template.getLongValue("useLimit"))
                .fluentPut("useAction", new JSONObject().fluentPut("url", template.getString("useAction")))
                .fluentPut("aboutToExpire", now <= end && end - now < ABOUT_TO_EXPIRE_MILLIS)
                .fluentPut("getTime", coupon.activationTime);
    }
}
