/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the cart (CartController, CartManager): load, assemble a guest's cart, update
 * (counts, selection, deletion), modify a line's SKU, add, add a list, merge on login. Each answer
 * is the session's cart (CartStore) priced from the catalogue and the cart rules (cart.json): one
 * pay unit per warehouse, lines grouped by their reduction or pick-N discount, out-of-stock and
 * off-sale lines, tax, totals and the free-shipping threshold (CartInfoBean).
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class CartApi {

    static final int CODE_BAD_INPUT = -1;
    /** BTResultCode: the item can't be had (unknown, off sale). */
    static final int CODE_ITEM_ERROR = -16;

    private final ShopState state;
    private final Catalog catalog;
    private final CartStore carts;

    CartApi(ShopState state) {
        this.state = state;
        this.catalog = state.catalog();
        this.carts = state.carts();
    }

    /** /a/cart.json: the signed-in user's cart. */
    Reply cart(HttpRequest request) {
        return Reply.ok(cartInfo(carts.of(request.account)));
    }

    /**
     * /a/cart/assem.json: a guest keeps the cart on the device and sends it whole as "params";
     * it becomes the guest cart of the request's uuid and comes back priced.
     */
    Reply assemble(HttpRequest request) {
        return replace(carts.of(request, state), request);
    }

    /** /a/cart/upd.json: the whole cart as the app has it now (counts, selection, 0 = deleted). */
    Reply update(HttpRequest request) {
        return replace(carts.of(request.account), request);
    }

    /**
     * The cart becomes the lines sent. A line whose count went up must fit the stock and the buy
     * limit; the others are kept as they are, and one the stock no longer covers is shown out of
     * stock. Lines of things the catalogue does not know are dropped.
     */
    private Reply replace(CartStore.Cart cart, HttpRequest request) {
        List<JSONObject> sent = lines(request.param("params"));
        for (JSONObject line : sent) {
            CartStore.Line present = cart.line(line.getString("cartSubParams"));
            int num = line.getIntValue("num");
            String refusal = present != null && num > present.num ? refusal(present.key, num) : null;
            if (refusal != null) {
                return Reply.fail(CODE_BAD_INPUT, refusal);
            }
        }
        cart.clear();
        for (JSONObject line : sent) {
            if (!CartStore.isKey(line.getString("cartSubParams"))) {
                continue;
            }
            cart.put(line.getString("cartSubParams"), line.getIntValue("num"), line.getBooleanValue("selected"),
                    line.getIntValue("discountType"), line.getLongValue("chosenDiscountId"));
        }
        return Reply.ok(cartInfo(cart));
    }

    /**
     * /a/cart/modify.json: the line "modifyParam" of the cart sent as "params" becomes the SKU
     * (or suit) sent, keeping its selection; its count is the one sent, else the line's.
     */
    Reply modify(HttpRequest request) {
        CartStore.Cart cart = carts.of(request, state);
        String oldKey = request.param("modifyParam");
        JSONObject thing = object(request.param("sku") != null ? request.param("sku") : request.param("suit"));
        String newKey = key(thing, request.param("sku") != null);
        List<JSONObject> sent = lines(request.param("params"));
        JSONObject old = null;
        for (JSONObject line : sent) {
            if (line.getString("cartSubParams").equals(oldKey)) {
                old = line;
            }
        }
        if (old == null || newKey == null) {
            return Reply.fail(CODE_BAD_INPUT, "购物车中没有这件商品");
        }
        int num = thing.getIntValue("num") > 0 ? thing.getIntValue("num") : old.getIntValue("num");
        sent.remove(old);
        for (JSONObject line : sent) {
            if (line.getString("cartSubParams").equals(newKey)) {
                num += line.getIntValue("num");
                sent.remove(line);
                break;
            }
        }
        String refusal = refusal(newKey, num);
        if (refusal != null) {
            return Reply.fail(CODE_BAD_INPUT, refusal);
        }
        sent.add(new JSONObject().fluentPut("cartSubParams", newKey).fluentPut("num", num)
                .fluentPut("selected", old.getBooleanValue("selected")));
        cart.clear();
        for (JSONObject line : sent) {
            cart.put(line.getString("cartSubParams"), line.getIntValue("num"), line.getBooleanValue("selected"),
                    line.getIntValue("discountType"), line.getLongValue("chosenDiscountId"));
        }
        return Reply.ok(cartInfo(cart));
    }

    /**
     * /a/cart/add.json: one SKU ("sku": SkuItemParams) or suit ("suit": SuitItemParams) into the
     * request's cart. AddToCartBean: the cart's piece count, and the line as a guest keeps it.
     */
    Reply add(HttpRequest request) {
        boolean isSku = request.param("sku") != null;
        JSONObject thing = object(isSku ? request.param("sku") : request.param("suit"));
        String key = key(thing, isSku);
        if (key == null) {
            return Reply.fail(CODE_ITEM_ERROR, "商品不存在");
        }
        int num = Math.max(1, thing.getIntValue("num"));
        CartStore.Cart cart = carts.of(request, state);
        CartStore.Line present = cart.line(key);
        String refusal = refusal(key, num + (present == null ? 0 : present.num));
        if (refusal != null) {
            return Reply.fail(CODE_BAD_INPUT, refusal);
        }
        cart.add(key, num);
        JSONObject operation = new JSONObject(true).fluentPut("cartSubParams", key).fluentPut("num", num)
                .fluentPut("selected", true);
        return Reply.ok(new JSONObject(true).fluentPut("cartSkuNum", cart.count()).fluentPut("cartOperParam", operation));
    }

    /** /a/cart/addlist.json: "skus" and "suits" (either may be missing), all or none. */
    Reply addList(HttpRequest request) {
        Map<String, Integer> adds = new LinkedHashMap<>();
        for (Object sku : array(request.param("skus"))) {
            String key = key((JSONObject) sku, true);
            if (key == null) {
                return Reply.fail(CODE_ITEM_ERROR, "商品不存在");
            }
            adds.merge(key, Math.max(1, ((JSONObject) sku).getIntValue("num")), Integer::sum);
        }
        for (Object suit : array(request.param("suits"))) {
            String key = key((JSONObject) suit, false);
            if (key == null) {
                return Reply.fail(CODE_ITEM_ERROR, "套装不存在");
            }
            adds.merge(key, Math.max(1, ((JSONObject) suit).getIntValue("num")), Integer::sum);
        }
        CartStore.Cart cart = carts.of(request, state);
        for (Map.Entry<String, Integer> add : adds.entrySet()) {
            CartStore.Line present = cart.line(add.getKey());
            String refusal = refusal(add.getKey(), add.getValue() + (present == null ? 0 : present.num));
            if (refusal != null) {
                return Reply.fail(CODE_BAD_INPUT, refusal);
            }
        }
        for (Map.Entry<String, Integer> add : adds.entrySet()) {
            cart.add(add.getKey(), add.getValue());
        }
        return Reply.ok(new JSONObject(true).fluentPut("cartSkuNum", cart.count()));
    }

    /**
     * /a/cart/merge.json: after login the guest's lines ("params", and the guest cart of the
     * uuid) join the account's cart; counts add up to what stock and limits allow.
     */
    Reply merge(HttpRequest request) {
        CartStore.Cart cart = carts.of(request.account);
        carts.guest(request.param("uuid")).clear();
        for (JSONObject line : lines(request.param("params"))) {
            String key = line.getString("cartSubParams");
            CartStore.Line present = cart.line(key);
            int num = Math.min(line.getIntValue("num") + (present == null ? 0 : present.num), mostBuy(key));
            if (num > 0) {
                cart.put(key, num, true, 0, 0);
            }
        }
        return Reply.ok(new JSONObject());
    }

    /**
     * /a/guess_like/cart.json: items the cart's own lines suggest (same third-level category or
     * brand, not in the cart yet), best sellers first, then the other best sellers; paged.
     */
    Reply guessLike(HttpRequest request) {
        List<JSONObject> items = new ArrayList<>();
        for (CartStore.Line line : carts.of(request, state).lines()) {
            Priced priced = price(line);
            for (JSONObject sku : priced == null ? new ArrayList<JSONObject>() : priced.skus) {
                items.add(catalog.itemOfSku(sku.getLongValue("skuId")));
            }
        }
        return Reply.ok(catalog.page(suggested(items), (int) request.longParam("offset", 0), (int) request.longParam("limit", 20)));
    }

    /** /a/guess_like/item_detail.json: what the item "itemId" suggests, by the cart's rule; paged. */
    Reply guessLikeItem(HttpRequest request) {
        JSONObject item = catalog.item(request.longParam("itemId", 0));
        List<JSONObject> items = item == null ? new ArrayList<>() : Collections.singletonList(item);
        return Reply.ok(catalog.page(suggested(items), (int) request.longParam("offset", 0), (int) request.longParam("limit", 20)));
    }

    /** The best sellers near the given items (same third-level category or brand), then the others; the items left out. */
    private List<JSONObject> suggested(List<JSONObject> items) {
        Set<Long> given = new HashSet<>();
        Set<Long> categories = new HashSet<>();
        Set<Long> brands = new HashSet<>();
        for (JSONObject item : items) {
            given.add(item.getLongValue("itemId"));
            categories.add(item.getLongValue("categoryId"));
            brands.add(item.getLongValue("brandId"));
        }
        List<JSONObject> related = new ArrayList<>();
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject item : bestSellers()) {
            if (given.contains(item.getLongValue("itemId"))) {
                continue;
            }
            boolean near = categories.contains(item.getLongValue("categoryId")) || brands.contains(item.getLongValue("brandId"));
            (near ? related : others).add(item);
        }
        related.addAll(others);
        return related;
    }

    /** /a/guess_like/empty_cart.json and /a/item_recommend.json: the best sellers; paged. */
    Reply guessLikeEmpty(HttpRequest request) {
        return Reply.ok(catalog.page(bestSellers(), (int) request.longParam("offset", 0), (int) request.longParam("limit", 20)));
    }

    private List<JSONObject> bestSellers() {
        Catalog.Query query = new Catalog.Query();
        query.inStockOnly = true;
        query.sortType = Catalog.SORT_SALES_DOWN;
        return catalog.search(query);
    }

    // --- the cart priced ---

    /** CartInfoBean of a cart: pay units by warehouse in the order their first line came. */
    JSONObject cartInfo(CartStore.Cart cart) {
        JSONObject rules = carts.rules();
        Map<String, List<Priced>> units = new LinkedHashMap<>();
        for (CartStore.Line line : cart.lines()) {
            Priced priced = price(line);
            if (priced != null) {
                units.computeIfAbsent(priced.warehouseCode, code -> new ArrayList<>()).add(priced);
            }
        }
        JSONObject reductions = new JSONObject(true);
        JSONObject optionals = new JSONObject(true);
        JSONArray payUnits = new JSONArray();
        double sum = 0;
        for (Map.Entry<String, List<Priced>> unit : units.entrySet()) {
            JSONObject payUnit = payUnit(unit.getKey(), unit.getValue(), reductions, optionals);
            sum += payUnit.getJSONObject("costInfo").getDoubleValue("sumCost");
            payUnits.add(payUnit);
        }
        return new JSONObject(true).fluentPut("cartSumCostYuan", round(sum))
                .fluentPut("taxDeductionYuan", rules.getDoubleValue("taxDeductionYuan"))
                .fluentPut("maxBuyCostYuan", rules.getDoubleValue("maxBuyCostYuan"))
                .fluentPut("payUnits", payUnits)
                .fluentPut("id2tReductionDiscount", reductions)
                .fluentPut("id2tOptionalDiscount", optionals);
    }

    /** One line with what the catalogue says of it. */
    private static final class Priced {
        CartStore.Line line;
        JSONObject suit;
        final List<JSONObject> skus = new ArrayList<>();
        final List<Integer> counts = new ArrayList<>();
        JSONObject warehouse;
        String warehouseCode;
        double unitPrice;
        double listPrice;
        boolean expired;
        String reason;
        boolean inStock = true;
        int mostBuy;

        boolean counted() {
            return line.selected && !expired && inStock;
        }
    }

    private Priced price(CartStore.Line line) {
        Priced priced = new Priced();
        priced.line = line;
        if (line.skuId() != 0) {
            JSONObject sku = catalog.sku(line.skuId());
            if (sku == null) {
                return null;
            }
            priced.skus.add(sku);
            priced.counts.add(1);
            priced.unitPrice = sku.getLongValue("price") / 100.0;
            priced.listPrice = priced.unitPrice;
        } else {
            priced.suit = suit(line.suitId());
            if (priced.suit == null) {
                return null;
            }
            for (JSONObject part : Catalog.objects(priced.suit.getJSONArray("skus"))) {
                JSONObject sku = catalog.sku(part.getLongValue("skuId"));
                priced.skus.add(sku);
                priced.counts.add(part.getIntValue("count"));
                priced.listPrice += sku.getLongValue("price") / 100.0 * part.getIntValue("count");
            }
            priced.unitPrice = priced.suit.getDoubleValue("price");
        }
        priced.mostBuy = Integer.MAX_VALUE;
        for (int i = 0; i < priced.skus.size(); i++) {
            JSONObject sku = priced.skus.get(i);
            JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
            if (!item.getBooleanValue("onsell")) {
                priced.expired = true;
                priced.reason = "商品已下架";
            }
            priced.inStock &= sku.getIntValue("stock") >= line.num * priced.counts.get(i);
            priced.mostBuy = Math.min(priced.mostBuy, sku.getIntValue("limitMax") / priced.counts.get(i));
            if (priced.warehouse == null) {
                priced.warehouse = catalog.warehouseOf(item);
                priced.warehouseCode = priced.warehouse.getString("code");
            }
        }
        return priced;
    }

    private JSONObject payUnit(String code, List<Priced> lines, JSONObject reductions, JSONObject optionals) {
        JSONObject rules = carts.rules();
        JSONObject mode = payUnitRule(code);
        JSONObject warehouse = lines.get(0).warehouse;
        double taxRate = mode.getDoubleValue("taxRate");

        JSONArray groups = new JSONArray();
        double discount = discount(lines, groups, reductions, optionals);

        JSONArray subs = new JSONArray();
        double selling = 0;
        int countedLines = 0;
        for (Priced priced : lines) {
            subs.add(wareHouseItem(priced, taxRate));
            if (priced.counted()) {
                selling += priced.unitPrice * priced.line.num;
                countedLines++;
            }
        }
        discount = round(discount);
        double tax = round((selling - discount) * taxRate);
        boolean freeTax = taxFree(mode, tax);
        double maxBuy = rules.getDoubleValue("maxBuyCostYuan");
        boolean crossBorder = warehouse.getBooleanValue("crossBorder");
        String limitTips = null;
        boolean canGenerOrder = countedLines > 0;
        if (crossBorder && countedLines > 1 && selling - discount > maxBuy) {
            limitTips = String.format(Locale.ROOT, "跨境商品单笔订单不能超过%.0f元，请分开结算", maxBuy);
            canGenerOrder = false;
        }
        JSONObject cost = new JSONObject(true).fluentPut("sumCost", round(selling - discount + (freeTax ? 0 : tax)))
                .fluentPut("productDiscount", discount).fluentPut("productSellingPriceAmount", round(selling))
                .fluentPut("productTaxFeeYuan", tax)
                .fluentPut("wholeExepmptPostMoney", mode.getDoubleValue("freeShippingYuan"))
                .fluentPut("supportWholeExepmptPost", mode.getDoubleValue("freeShippingYuan") > 0);
        JSONObject unit = new JSONObject(true).fluentPut("warehouseCode", code)
                .fluentPut("warehouseName", warehouse.getString("name"))
                .fluentPut("subs", subs)
                .fluentPut("importDeliveryModeName", mode.getString("deliveryModeName"))
                .fluentPut("importDeliveryModeType", mode.getIntValue("deliveryModeType"))
                .fluentPut("itemTradeType", crossBorder ? 1 : 0)
                .fluentPut("canGenerOrder", canGenerOrder)
                .fluentPut("costInfo", cost)
                .fluentPut("freeTax", freeTax)
                .fluentPut("cartRDiscountGroups", groups);
        unit.put("productTaxFeeTips", taxTips(mode));
        if (crossBorder) {
            unit.put("multiSkuBuyLimit", new JSONObject(true).fluentPut("multiSkuBuyLimit", maxBuy)
                    .fluentPut("hongKongWarehouse", warehouse.getBooleanValue("hongKong"))
                    .fluentPut("zeroDeliveryPrice", false));
            unit.put("multiSkuBuyLimitTips", limitTips);
        }
        return unit;
    }

    /** The discount (fen) of one warehouse's order lines, by the cart's rule. */
    long discount(List<OrderStore.Line> lines) {
        List<Priced> priced = new ArrayList<>();
        for (OrderStore.Line line : lines) {
            priced.add(price(new CartStore.Line(CartStore.SKU + line.skuId, line.count)));
        }
        return Math.round(round(discount(priced, new JSONArray(), new JSONObject(), new JSONObject())) * 100);
    }

    /**
     * Groups: each line in the first reduction, else pick-N discount, that covers it; the rest in
     * one group without a discount. Answers the discount (yuan) of the selected lines.
     */
    private double discount(List<Priced> lines, JSONArray groups, JSONObject reductions, JSONObject optionals) {
        JSONObject rules = carts.rules();
        List<Priced> left = new ArrayList<>(lines);
        double discount = 0;
        for (JSONObject reduction : Catalog.objects(rules.getJSONArray("reductions"))) {
            List<Priced> covered = take(left, p -> p.suit == null && covers(reduction, p.skus.get(0)));
            if (!covered.isEmpty()) {
                groups.add(group(1, reduction.getLongValue("id"), 0, covered));
                reductions.put(reduction.getString("id"), reductionEntity(reduction));
                discount += reductionDiscount(reduction, covered);
            }
        }
        for (JSONObject optional : Catalog.objects(rules.getJSONArray("optionalDiscounts"))) {
            List<Priced> covered = take(left, p -> p.suit == null && contains(optional.getJSONArray("itemIds"), itemId(p)));
            if (!covered.isEmpty()) {
                groups.add(group(3, 0, optional.getLongValue("id"), covered));
                optionals.put(optional.getString("id"), optionalEntity(optional));
                discount += optionalDiscount(optional, covered);
            }
        }
        if (!left.isEmpty()) {
            groups.add(group(2, 0, 0, left));
        }
        return discount;
    }

    private long itemId(Priced priced) {
        return catalog.itemOfSku(priced.skus.get(0).getLongValue("skuId")).getLongValue("itemId");
    }

    private interface Test {
        boolean covers(Priced priced);
    }

    private static List<Priced> take(List<Priced> left, Test test) {
        List<Priced> taken = new ArrayList<>();
        for (Priced priced : new ArrayList<>(left)) {
            if (test.covers(priced)) {
                taken.add(priced);
                left.remove(priced);
            }
        }
        return taken;
    }

    private boolean covers(JSONObject reduction, JSONObject sku) {
        JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
        long brandId = reduction.getLongValue("brandId");
        return brandId > 0 && brandId == item.getLongValue("brandId")
                || contains(reduction.getJSONArray("categoryIds"), item.getLongValue("categoryId"));
    }

    static boolean contains(JSONArray ids, long id) {
        for (Object candidate : ids) {
            if (((Number) candidate).longValue() == id) {
                return true;
            }
        }
        return false;
    }

    /** A full reduction counts once the selected lines it covers reach its trigger. */
    private static double reductionDiscount(JSONObject reduction, List<Priced> covered) {
        double sum = 0;
        for (Priced priced : covered) {
            if (priced.counted()) {
                sum += priced.unitPrice * priced.line.num;
            }
        }
        if (sum <= 0 || sum < reduction.getDoubleValue("triggerPrice")) {
            return 0;
        }
        return reduction.getIntValue("discountType") == 1 ? Math.min(sum, reduction.getDoubleValue("discount"))
                : sum * (1 - reduction.getDoubleValue("discount"));
    }

    /**
     * Pick N: the largest rule the selected pieces reach sells that many of the dearest pieces for
     * its total price.
     */
    private static double optionalDiscount(JSONObject optional, List<Priced> covered) {
        List<Double> pieces = new ArrayList<>();
        for (Priced priced : covered) {
            for (int i = 0; priced.counted() && i < priced.line.num; i++) {
                pieces.add(priced.unitPrice);
            }
        }
        JSONObject best = null;
        for (JSONObject rule : Catalog.objects(optional.getJSONArray("priceRules"))) {
            if (rule.getIntValue("number") <= pieces.size()
                    && (best == null || rule.getIntValue("number") > best.getIntValue("number"))) {
                best = rule;
            }
        }
        if (best == null) {
            return 0;
        }
        pieces.sort((a, b) -> Double.compare(b, a));
        double dearest = 0;
        for (int i = 0; i < best.getIntValue("number"); i++) {
            dearest += pieces.get(i);
        }
        return Math.max(0, dearest - best.getLongValue("totalPrice") / 100.0);
    }

    private static JSONObject group(int type, long reductionId, long optionalId, List<Priced> lines) {
        JSONArray keys = new JSONArray();
        for (Priced priced : lines) {
            keys.add(priced.line.key);
        }
        return new JSONObject(true).fluentPut("type", type).fluentPut("reductionDiscountId", reductionId)
                .fluentPut("optionalDiscountId", optionalId).fluentPut("cartOperUnitParams", keys);
    }

    /** ReductionDiscount (type 1 checks brand or category). */
    static JSONObject reductionEntity(JSONObject reduction) {
        return new JSONObject(true).fluentPut("id", reduction.getIntValue("id")).fluentPut("type", 1)
                .fluentPut("brandId", reduction.getIntValue("brandId"))
                .fluentPut("categoryIds", reduction.getJSONArray("categoryIds"))
                .fluentPut("triggerPrice", reduction.getDoubleValue("triggerPrice"))
                .fluentPut("discount", reduction.getDoubleValue("discount"))
                .fluentPut("title", reduction.getString("title")).fluentPut("remark", reduction.getString("remark"))
                .fluentPut("discountType", reduction.getIntValue("discountType"));
    }

    /** OptionalDiscount {id, priceRules: OptionalDiscount2PriceRule}. */
    static JSONObject optionalEntity(JSONObject optional) {
        return new JSONObject(true).fluentPut("id", optional.getLongValue("id"))
                .fluentPut("priceRules", priceRules(optional));
    }

    static JSONArray priceRules(JSONObject optional) {
        JSONArray rules = new JSONArray();
        for (JSONObject rule : Catalog.objects(optional.getJSONArray("priceRules"))) {
            rules.add(new JSONObject(true).fluentPut("number", rule.getIntValue("number"))
                    .fluentPut("totalPrice", rule.getLongValue("totalPrice"))
                    .fluentPut("totalPriceYuan", rule.getLongValue("totalPrice") / 100.0)
                    .fluentPut("optionalDiscountId", optional.getLongValue("id")));
        }
        return rules;
    }

    /** WareHouseItem of a line, with its CartSKUs. */
    private JSONObject wareHouseItem(Priced priced, double taxRate) {
        JSONArray cartSkus = new JSONArray();
        for (int i = 0; i < priced.skus.size(); i++) {
            JSONObject sku = priced.skus.get(i);
            JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
            double price = sku.getLongValue("price") / 100.0;
            cartSkus.add(new JSONObject(true).fluentPut("skuId", sku.getLongValue("skuId"))
                    .fluentPut("itemId", item.getLongValue("itemId"))
                    .fluentPut("buyCount", priced.counts.get(i)).fluentPut("skuCnt", 1)
                    .fluentPut("imageUrl", state.absoluteUrl(sku.getString("img") != null ? sku.getString("img")
                            : item.getString("coverImg")))
                    .fluentPut("name", item.getString("title"))
                    .fluentPut("description", description(sku).toJSONString())
                    .fluentPut("sellingPriceYuan", price).fluentPut("priceAfterDiscountYuan", price)
                    .fluentPut("productTaxFeeYuan", String.format(Locale.ROOT, "%.2f", price * taxRate))
                    .fluentPut("postTaxRate", taxRate)
                    .fluentPut("postTaxExplain", taxRate > 0 ? String.format(Locale.ROOT, "税率%.1f%%", taxRate * 100) : null)
                    .fluentPut("isSkuAvailable", item.getBooleanValue("onsell") && sku.getIntValue("stock") > 0)
                    .fluentPut("under", !item.getBooleanValue("onsell"))
                    .fluentPut("params", priced.line.key));
        }
        JSONObject first = priced.skus.get(0);
        JSONObject wareHouseItem = new JSONObject(true).fluentPut("subType", priced.suit == null ? 0 : 1)
                .fluentPut("priceYuan", priced.unitPrice)
                .fluentPut("discountYuan", round(priced.listPrice - priced.unitPrice))
                .fluentPut("price", priced.unitPrice)
                .fluentPut("num", priced.line.num).fluentPut("warehouseCode", priced.warehouseCode)
                .fluentPut("cartSkus", cartSkus).fluentPut("suitId", priced.line.suitId())
                .fluentPut("params", priced.line.key).fluentPut("selected", priced.line.selected)
                .fluentPut("overLimit", priced.line.num > priced.mostBuy)
                .fluentPut("inStock", priced.inStock)
                .fluentPut("expireInfo", new JSONObject(true).fluentPut("expired", priced.expired)
                        .fluentPut("reason", priced.reason))
                .fluentPut("leastBuyUnitNum", Math.max(1, first.getIntValue("step")))
                .fluentPut("mostBuyNum", priced.mostBuy)
                .fluentPut("leastBuyNum", Math.max(1, first.getIntValue("limitMin")))
                .fluentPut("discountType", priced.line.discountType)
                .fluentPut("choosenDisocuntId", priced.line.chosenDiscountId);
        if (priced.suit != null) {
            wareHouseItem.put("suitTitle", priced.suit.getString("title"));
        }
        return wareHouseItem;
    }

    /** A SKU's properties as the JSON object CartSKU.itemDescription reads ({"规格":"1段 900g"}). */
    private JSONObject description(JSONObject sku) {
        JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
        JSONObject props = sku.getJSONObject("props");
        JSONObject description = new JSONObject(true);
        for (JSONObject property : Catalog.objects(item.getJSONArray("properties"))) {
            String valueId = props.getString(property.getString("id"));
            for (JSONObject value : Catalog.objects(property.getJSONArray("values"))) {
                if (value.getString("id").equals(valueId)) {
                    description.put(property.getString("name"), value.getString("name"));
                }
            }
        }
        return description;
    }

    // --- rules and checks ---

    /**
     * Whether a pay unit's tax (yuan, on what its lines cost after discounts) is waived: a parcel
     * (deliveryModeType 2) pays none within the deduction (taxDeductionYuan). The cart and the
     * settlement both go by it.
     */
    boolean taxFree(JSONObject mode, double tax) {
        return mode.getIntValue("deliveryModeType") == 2 && tax <= carts.rules().getDoubleValue("taxDeductionYuan");
    }

    /** The words under a taxed pay unit's tax (null when it pays none), for the cart and the settlement. */
    String taxTips(JSONObject mode) {
        double taxRate = mode.getDoubleValue("taxRate");
        if (taxRate <= 0) {
            return null;
        }
        return mode.getIntValue("deliveryModeType") == 2
                ? String.format(Locale.ROOT, "税费%.0f元以内免征", carts.rules().getDoubleValue("taxDeductionYuan"))
                : String.format(Locale.ROOT, "跨境综合税率%.1f%%", taxRate * 100);
    }

    JSONObject payUnitRule(String warehouseCode) {
        for (JSONObject unit : Catalog.objects(carts.rules().getJSONArray("payUnits"))) {
            if (unit.getString("warehouseCode").equals(warehouseCode)) {
                return unit;
            }
        }
        return new JSONObject().fluentPut("deliveryModeName", "").fluentPut("taxRate", 0);
    }

    JSONObject suit(long suitId) {
        for (JSONObject suit : Catalog.objects(carts.rules().getJSONArray("suits"))) {
            if (suit.getLongValue("id") == suitId) {
                return suit;
            }
        }
        return null;
    }

    /** The line key of a SkuItemParams / SuitItemParams; null when the catalogue has no such thing. */
    private String key(JSONObject thing, boolean isSku) {
        if (thing == null) {
            return null;
        }
        if (isSku) {
            long skuId = thing.getLongValue("skuId");
            JSONObject item = catalog.itemOfSku(skuId);
            return item == null || !item.getBooleanValue("onsell") ? null : CartStore.skuKey(skuId);
        }
        return suit(thing.getLongValue("suitId")) == null ? null : CartStore.suitKey(thing.getLongValue("suitId"));
    }

    /** How many of a line the stock and the buy limits allow. */
    private int mostBuy(String key) {
        if (!CartStore.isKey(key)) {
            return 0;
        }
        CartStore.Line line = new CartStore.Line(key, 0);
        if (line.skuId() != 0) {
            JSONObject sku = catalog.sku(line.skuId());
            return sku == null ? 0 : Math.min(sku.getIntValue("stock"), sku.getIntValue("limitMax"));
        }
        JSONObject suit = suit(line.suitId());
        int most = suit == null ? 0 : Integer.MAX_VALUE;
        for (JSONObject part : suit == null ? new ArrayList<JSONObject>() : Catalog.objects(suit.getJSONArray("skus"))) {
            JSONObject sku = catalog.sku(part.getLongValue("skuId"));
            most = Math.min(most, Math.min(sku.getIntValue("stock"), sku.getIntValue("limitMax")) / part.getIntValue("count"));
        }
        return most;
    }

    /** Why num of a line can't be had (the text the app shows), or null when it can. */
    private String refusal(String key, int num) {
        if (!CartStore.isKey(key)) {
            return "购物车参数有误";
        }
        int most = mostBuy(key);
        if (num > most) {
            return most > 0 ? "库存不足，最多可买" + most + "件" : "商品已售罄";
        }
        return null;
    }

    private static List<JSONObject> lines(String params) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object line : array(params)) {
            if (line instanceof JSONObject && ((JSONObject) line).getString("cartSubParams") != null) {
                lines.add((JSONObject) line);
            }
        }
        return lines;
    }

    private static JSONArray array(String text) {
        try {
            JSONArray array = text == null || text.isEmpty() ? null : JSON.parseArray(text);
            return array == null ? new JSONArray() : array;
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON array: " + text);
        }
    }

    private static JSONObject object(String text) {
        try {
            return text == null || text.isEmpty() ? null : JSON.parseObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + text);
        }
    }

    static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }
}
