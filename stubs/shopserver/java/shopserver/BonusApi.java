/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Bonus points (BonusPointPresenter): the signed-in user's balance (the account's currentBonusPoint),
 * the month's sign-in calendar and the sign, once a day, worth more on consecutive days
 * (shopserver/bonus.json "signScores"), the points log, the points mall of coupon goods and the
 * exchange, which spends the points and gives the user the coupon (CheckoutState's coupons),
 * the sign reminder, the page's texts ("docs") and its rule pages ("pages").
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class BonusApi {

    static final String DATA_FILE = "shopserver/bonus.json";
    /** Signed already today. */
    static final int CODE_SIGNED_TODAY = -70;
    /** Too few points for the goods, or its daily limit reached. */
    static final int CODE_CANT_EXCHANGE = -71;
    static final int CODE_BAD_INPUT = -1;

    private final ShopState state;
    private final CheckoutState checkout;
    private final JSONObject data;
    /** Account id to the days it signed on. */
    private final Map<Long, TreeSet<LocalDate>> signs = new HashMap<>();
    /** Account phone to its log, oldest first: {incScore, score, shortText, text, insertTime, userId}. */
    private final Map<String, List<JSONObject>> logs = new HashMap<>();
    /** Account id to (goods id to the day and count of its exchanges that day). */
    private final Map<Long, Map<Long, long[]>> exchanges = new HashMap<>();

    BonusApi(ShopState state, CheckoutState checkout) {
        this.state = state;
        this.checkout = checkout;
        try (InputStream in = BonusApi.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private LocalDate today() {
        return Instant.ofEpochMilli(state.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The seeded log entries carry the balance after each, counted up to the account's balance. */
    private List<JSONObject> log(Account account) {
        return logs.computeIfAbsent(account.phone, phone -> {
            List<JSONObject> list = new ArrayList<>();
            JSONArray seeded = data.getJSONObject("logs").getJSONArray(phone);
            if (seeded != null) {
                int score = account.currentBonusPoint;
                for (int i = seeded.size() - 1; i >= 0; i--) {
                    JSONObject entry = (JSONObject) seeded.getJSONObject(i).clone();
                    list.add(0, entry.fluentPut("score", score).fluentPut("userId", account.id));
                    score -= entry.getIntValue("incScore");
                }
            }
            return list;
        });
    }

    private void change(Account account, int increment, String shortText, String text) {
        account.currentBonusPoint += increment;
        log(account).add(new JSONObject(true).fluentPut("incScore", increment).fluentPut("score", account.currentBonusPoint)
                .fluentPut("shortText", shortText).fluentPut("text", text).fluentPut("insertTime", state.now())
                .fluentPut("userId", account.id));
    }

    private TreeSet<LocalDate> signsOf(Account account) {
        return signs.computeIfAbsent(account.id, id -> new TreeSet<>());
    }

    /** What a sign on that day gives: the more consecutive days before it, the more, up to the last score. */
    private int scoreOn(Account account, LocalDate day) {
        JSONArray scores = data.getJSONArray("signScores");
        int run = 0;
        while (run < scores.size() - 1 && signsOf(account).contains(day.minusDays(run + 1))) {
            run++;
        }
        return scores.getIntValue(run);
    }

    /** /a/score/score_user.json: CurrentPoint {score}. */
    Reply balance(HttpRequest request) {
        return Reply.ok(new JSONObject().fluentPut("score", request.account.currentBonusPoint));
    }

    /**
     * /a/sign.json: by GET the month's calendar (MonthSignInfo, the days signed this month); by POST
     * the sign, once a day: CurrentPoint {score} with the points it gave, CODE_SIGNED_TODAY after.
     */
    Reply sign(HttpRequest request) {
        Account account = request.account;
        LocalDate today = today();
        if ("POST".equalsIgnoreCase(request.method)) {
            if (signsOf(account).contains(today)) {
                return Reply.fail(CODE_SIGNED_TODAY, "今天已经签到过了");
            }
            int score = scoreOn(account, today);
            signsOf(account).add(today);
            change(account, score, "签到", "每日签到得" + score + "积分");
            return Reply.ok(new JSONObject().fluentPut("score", score));
        }
        JSONArray days = new JSONArray();
        for (LocalDate day : signsOf(account).subSet(today.withDayOfMonth(1), true, today, true)) {
            days.add(new JSONObject(true).fluentPut("userId", account.id).fluentPut("year", day.getYear())
                    .fluentPut("month", day.getMonthValue()).fluentPut("day", day.getDayOfMonth()).fluentPut("signedStatus", 2));
        }
        return Reply.ok(new JSONObject(true).fluentPut("userId", account.id).fluentPut("year", today.getYear())
                .fluentPut("month", today.getMonthValue()).fluentPut("signed_days", days));
    }

    /** /a/sign/gain_score.json: CanGainBonusPoint {gainScore}, what today's sign gives (or gave). */
    Reply gainScore(HttpRequest request) {
        return Reply.ok(new JSONObject().fluentPut("gainScore", scoreOn(request.account, today())));
    }

    /** /a/score/score_log.json: BonusPointLogBean {userScoreLogs}, newest first. */
    Reply pointLog(HttpRequest request) {
        List<JSONObject> newestFirst = new ArrayList<>(log(request.account));
        Collections.reverse(newestFirst);
        return Reply.ok(new JSONObject().fluentPut("userScoreLogs", newestFirst));
    }

    /** Today's exchanges of the goods by the account. */
    private int exchangedToday(Account account, long goodsId) {
        long[] dayAndCount = exchanges.computeIfAbsent(account.id, id -> new HashMap<>()).get(goodsId);
        return dayAndCount != null && dayAndCount[0] == today().toEpochDay() ? (int) dayAndCount[1] : 0;
    }

    private JSONObject goods(long goodsId) {
        for (Object goods : data.getJSONArray("mall")) {
            if (((JSONObject) goods).getLongValue("goodsId") == goodsId) {
                return (JSONObject) goods;
            }
        }
        return null;
    }

    /**
     * /a/score_market/coupon_score_goods.json: CommonPagerBean of BonusPointCouponBean
     * {couponScoreGoods {goodsId, couponCatId, needScore, power, couponCat}, overBuyLimit}, by power.
     */
    Reply mall(HttpRequest request) {
        List<JSONObject> all = new ArrayList<>();
        for (Object entry : data.getJSONArray("mall")) {
            JSONObject goods = (JSONObject) entry;
            JSONObject template = checkout.couponTemplate(goods.getLongValue("couponCatId"));
            JSONObject couponCat = new JSONObject(true).fluentPut("id", template.getLongValue("id"))
                    .fluentPut("name", template.getString("name")).fluentPut("des", template.getString("desc"))
                    .fluentPut("useScope", template.getString("useScope")).fluentPut("money", template.getString("money"))
                    .fluentPut("useLimit", template.getIntValue("useLimit")).fluentPut("useType", template.getIntValue("useType"))
                    .fluentPut("lifeBeginTime", template.getLongValue("beginTimestamp"))
                    .fluentPut("lifeEndTime", template.getLongValue("expireTimestamp"));
            JSONObject scoreGoods = new JSONObject(true).fluentPut("goodsId", goods.getLongValue("goodsId"))
                    .fluentPut("couponCatId", goods.getLongValue("couponCatId")).fluentPut("needScore", goods.getIntValue("needScore"))
                    .fluentPut("power", goods.getIntValue("power")).fluentPut("couponCat", couponCat);
            boolean overLimit = exchangedToday(request.account, goods.getLongValue("goodsId")) >= goods.getIntValue("dailyLimit");
            all.add(new JSONObject(true).fluentPut("couponScoreGoods", scoreGoods).fluentPut("overBuyLimit", overLimit));
        }
        all.sort((a, b) -> Integer.compare(a.getJSONObject("couponScoreGoods").getIntValue("power"),
                b.getJSONObject("couponScoreGoods").getIntValue("power")));
        int offset = (int) Math.max(0, Math.min(request.longParam("offset", 0), all.size()));
        long limit = request.longParam("limit", 20);
        int size = limit > 0 ? (int) Math.min(limit, Integer.MAX_VALUE) : 20;
        List<JSONObject> datas = all.subList(offset, (int) Math.min(all.size(), (long) offset + size));
        return Reply.ok(new JSONObject(true).fluentPut("datas", datas).fluentPut("totalCount", all.size())
                .fluentPut("page", offset / size + 1).fluentPut("totalPage", (all.size() + (long) size - 1) / size)
                .fluentPut("limit", size).fluentPut("offset", offset));
    }

    /**
     * /a/score_market/exchange_coupon.json (goodsId): spends the goods' points and gives the coupon;
     * refused with too few points or the goods' daily limit reached.
     */
    Reply exchange(HttpRequest request) {
        Account account = request.account;
        long goodsId = request.longParam("goodsId", -1);
        JSONObject goods = goods(goodsId);
        if (goods == null) {
            return Reply.fail(CODE_BAD_INPUT, "兑换商品不存在");
        }
        int need = goods.getIntValue("needScore");
        if (account.currentBonusPoint < need) {
            return Reply.fail(CODE_CANT_EXCHANGE, "积分不足");
        }
        int done = exchangedToday(account, goodsId);
        if (done >= goods.getIntValue("dailyLimit")) {
            return Reply.fail(CODE_CANT_EXCHANGE, "今日兑换已达上限");
        }
        exchanges.get(account.id).put(goodsId, new long[] {today().toEpochDay(), done + 1});
        JSONObject template = checkout.couponTemplate(goods.getLongValue("couponCatId"));
        CheckoutState.Coupon coupon = new CheckoutState.Coupon();
        coupon.id = checkout.newId();
        coupon.template = template.getLongValue("id");
        coupon.activationTime = state.now();
        checkout.coupons(account).add(coupon);
        change(account, -need, "兑换优惠券", "兑换" + template.getString("name"));
        return Reply.ok(new JSONObject().fluentPut("couponId", coupon.id));
    }

    /** /a/sign_remind.json (status 1 or 0): the account's sign reminder, which /a/user.json reports. */
    Reply remind(HttpRequest request) {
        String status = request.param("status", "");
        if (!"1".equals(status) && !"0".equals(status)) {
            return Reply.fail(CODE_BAD_INPUT, "参数错误");
        }
        request.account.openSignRemind = "1".equals(status);
        return Reply.ok(null);
    }

    /** /web/mw/app/score/{page}.html: the points description (top), sign-in rules (bottom), exchange rules. */
    Reply page(HttpRequest request) {
        JSONObject page = data.getJSONObject("pages").getJSONObject(request.pathVar("page"));
        if (page == null) {
            return Reply.status(404, "no page " + request.path);
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title") + "</title></head><body><h3>"
                + page.getString("title") + "</h3><p>" + page.getString("text") + "</p></body></html>";
        return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** /a/doc_manage.json (aliasNames, comma-separated): DocManagementBean {tDocManagementList}. */
    Reply docs(HttpRequest request) {
        List<String> names = Arrays.asList(request.param("aliasNames", "").split(","));
        JSONArray found = new JSONArray();
        for (Object doc : data.getJSONArray("docs")) {
            if (names.contains(((JSONObject) doc).getString("aliasName"))) {
                found.add(doc);
            }
        }
        return Reply.ok(new JSONObject().fluentPut("tDocManagementList", found));
    }
}
