/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the item detail (ItemDetailPresenter, ItemCollectPresenter, ArriveAlertPresenter,
 * EvaluationRepository, CombinationBuyPresenter) and of the pick-X-of-N pages (XSelectNPresenter,
 * MultiXSelectNPresenter), computed from the catalogue (state.catalog()), the cart rules
 * (suits and pick-N discounts of cart.json) and DetailStore (collections, arrival alerts,
 * evaluations of detail.json), and each item's description page (ItemWebDetailView loads it).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class DetailApi {

    static final int CODE_BAD_INPUT = -1;
    /** BTResultCode: the item can't be had (unknown, off sale). */
    static final int CODE_ITEM_ERROR = -16;
    /** The phone waits for this SKU already. */
    static final int CODE_ALREADY_SUBSCRIBED = -60;
    /** The phone waits for too many SKUs. */
    static final int CODE_TOO_MANY_ALERTS = -61;
    static final int MAX_ALERTS = 20;
    /** The pick-N activity is over (PresenterResultCallback). */
    static final int CODE_OUT_OF_DATE = -4;

    private final ShopState state;
    private final Catalog catalog;
    private final DetailStore details;
    /** The signed-in user's item views go to its browse history. */
    private final HistoryApi history;

    DetailApi(ShopState state, HistoryApi history) {
        this.state = state;
        this.catalog = state.catalog();
        this.details = state.details();
        this.history = history;
    }

    /** The request's signed-in account, or null (an open endpoint answers a guest too). */
    private Account account(HttpRequest request) {
        return state.sessionAccount(request.cookie(ShopState.SESSION_COOKIE));
    }

    // --- item detail ---

    /**
     * /a/item/{itemId}.json: ItemDetailInfo, the item with its SKUs (price, stock, limits), brand
     * (collected or not by the user), services, the URL of its description page, free-postage rule
     * of its warehouse, the newest evaluation and the suits it is in; with a session the view joins
     * the user's browse history. An unknown item answers CODE_ITEM_ERROR.
     */
    Reply item(HttpRequest request) {
        JSONObject item = catalog.item(parseLong(request.pathVar("itemId")));
        if (item == null) {
            return Reply.fail(CODE_ITEM_ERROR, "商品不存在");
        }
        Account account = account(request);
        if (account != null) {
            history.viewed(account, item.getLongValue("itemId"));
        }
        JSONObject warehouse = catalog.warehouseOf(item);
        JSONObject extras = details.data();
        JSONObject skuMap = new JSONObject(true);
        List<JSONObject> skus = catalog.skusOf(item);
        for (JSONObject sku : skus) {
            JSONObject entity = skuEntity(sku, item);
            entity.put("multiSkuBuyLimit", new JSONObject(true).fluentPut("warehouseCode", warehouse.getString("code"))
                    .fluentPut("warehouseName", warehouse.getString("name"))
                    .fluentPut("hongKongWarehouse", warehouse.getBooleanValue("hongKong"))
                    .fluentPut("multiSkuBuyLimit", state.carts().rules().getLongValue("maxBuyCostYuan")));
            skuMap.put(skuKey(item, sku), entity);
        }
        JSONArray images = new JSONArray();
        for (Object image : item.getJSONArray("images")) {
            images.add(state.absoluteUrl((String) image));
        }
        JSONObject info = new JSONObject(true).fluentPut("itemId", item.getLongValue("itemId"))
                .fluentPut("name", item.getString("title")).fluentPut("description", item.getString("description"))
                .fluentPut("serviceTags", extras.getJSONArray("serviceTags")).fluentPut("images", images)
                .fluentPut("detail", state.baseUrl + "/web/item/" + item.getLongValue("itemId") + ".html")
                .fluentPut("service", extras.getString("service")).fluentPut("returnPolicy", extras.getString("returnPolicy"))
                .fluentPut("iconTag", item.getString("iconTag")).fluentPut("onSale", item.getBooleanValue("onsell"))
                .fluentPut("haveInv", catalog.inStock(item)).fluentPut("choseSkuCnt", 1)
                .fluentPut("tradeType", warehouse.getBooleanValue("crossBorder") ? 2 : 1)
                .fluentPut("brandInfo", brandInfo(catalog.brand(item.getLongValue("brandId")), account));
        JSONObject detail = new JSONObject(true).fluentPut("itemInfo", info)
                .fluentPut("skuProperty", new JSONObject(true).fluentPut("properties", properties(item, skus)).fluentPut("skuMap", skuMap))
                .fluentPut("exemptPost", new JSONObject(true).fluentPut("blackSkuIds", new JSONArray())
                        .fluentPut("triggerPrice", String.valueOf(payUnit(warehouse).getIntValue("freeShippingYuan"))));
        List<JSONObject> evaluations = evaluations(item.getLongValue("itemId"), 1);
        if (!evaluations.isEmpty()) {
            detail.put("tItemDetailComment", evaluationEntity(evaluations.get(0)));
        }
        JSONArray combinations = new JSONArray();
        for (JSONObject suit : suitsOf(item.getLongValue("itemId"))) {
            JSONArray parts = new JSONArray();
            for (JSONObject part : Catalog.objects(suit.getJSONArray("skus"))) {
                JSONObject sku = catalog.sku(part.getLongValue("skuId"));
                parts.add(new JSONObject(true).fluentPut("itemId", String.valueOf(catalog.itemOfSku(sku.getLongValue("skuId")).getLongValue("itemId")))
                        .fluentPut("image", state.absoluteUrl(sku.getString("img"))).fluentPut("price", sku.getLongValue("price")));
            }
            combinations.add(new JSONObject(true).fluentPut("type", 2).fluentPut("name", suit.getString("title"))
                    .fluentPut("price", Math.round(suit.getDoubleValue("price") * 100)).fluentPut("items", parts));
        }
        detail.put("combinationBuys", combinations);
        return Reply.ok(detail);
    }

    /** /web/item/{itemId}.html: the item's description, the rich text of detail.json made for the item. */
    Reply detailPage(HttpRequest request) {
        JSONObject item = catalog.item(parseLong(request.pathVar("itemId")));
        if (item == null) {
            return Reply.status(404, "no item " + request.pathVar("itemId"));
        }
        String page = String.format(details.data().getString("detailHtml"), item.getString("title"),
                state.absoluteUrl(item.getString("coverImg")));
        return Reply.bytes("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** BrandInfo of an item's brand, marked when the user collected it. */
    private JSONObject brandInfo(JSONObject brand, Account account) {
        return new JSONObject(true).fluentPut("id", brand.getLongValue("id"))
                .fluentPut("name", brand.getString("nameCn")).fluentPut("nameEn", brand.getString("nameEn"))
                .fluentPut("logoImage", state.absoluteUrl(brand.getString("logo")))
                .fluentPut("backgroundImage", state.absoluteUrl(brand.getString("backImg")))
                .fluentPut("nationalFlagImage", state.absoluteUrl(brand.getString("countryImg")))
                .fluentPut("countryName", brand.getString("country")).fluentPut("content", brand.getString("description"))
                .fluentPut("isCollect", account != null && details.collectedBrands(account).contains(brand.getLongValue("id")));
    }

    /** The pay unit rule (free shipping, tax) of a warehouse in cart.json. */
    private JSONObject payUnit(JSONObject warehouse) {
        for (JSONObject unit : Catalog.objects(state.carts().rules().getJSONArray("payUnits"))) {
            if (unit.getString("warehouseCode").equals(warehouse.getString("code"))) {
                return unit;
            }
        }
        return new JSONObject();
    }

    /**
     * /a/item/discount.json: ItemDiscountBean {itemDiscount}, the promotions an item takes part in,
     * grouped by kind: reductions (1) and pick-N discounts (2) of cart.json that cover it, then
     * the free postage of its warehouse (3).
     */
    Reply discount(HttpRequest request) {
        JSONObject item = catalog.item(request.longParam("itemId", 0));
        if (item == null) {
            return Reply.fail(CODE_ITEM_ERROR, "商品不存在");
        }
        JSONObject rules = state.carts().rules();
        JSONArray discounts = new JSONArray();
        for (JSONObject reduction : Catalog.objects(rules.getJSONArray("reductions"))) {
            boolean byBrand = reduction.getLongValue("brandId") == item.getLongValue("brandId");
            boolean byCategory = reduction.getJSONArray("categoryIds").contains(item.getIntValue("categoryId"));
            if (byBrand || byCategory) {
                discounts.add(new JSONObject(true).fluentPut("typeId", 1).fluentPut("mark", "满减")
                        .fluentPut("copywriter", reduction.getString("remark"))
                        .fluentPut("values", new JSONObject().fluentPut("REDUCTION_ID", reduction.getLongValue("id"))));
            }
        }
        for (JSONObject optional : Catalog.objects(rules.getJSONArray("optionalDiscounts"))) {
            if (optional.getJSONArray("itemIds").contains(item.getIntValue("itemId"))) {
                discounts.add(new JSONObject(true).fluentPut("typeId", 2).fluentPut("mark", "任选")
                        .fluentPut("copywriter", optional.getString("title"))
                        .fluentPut("action", "bumps://xSelectNCoudan?id=" + optional.getLongValue("id"))
                        .fluentPut("values", new JSONObject().fluentPut("OPTIONAL_DISCOUNT_ID", optional.getLongValue("id"))));
            }
        }
        int free = payUnit(catalog.warehouseOf(item)).getIntValue("freeShippingYuan");
        if (free > 0) {
            discounts.add(new JSONObject(true).fluentPut("typeId", 3).fluentPut("mark", "包邮")
                    .fluentPut("copywriter", "满" + free + "元包邮")
                    .fluentPut("values", new JSONObject().fluentPut("EXEMPT_POST_PRICE", free)));
        }
        return Reply.ok(new JSONObject(true).fluentPut("itemDiscount", discounts));
    }

    /** /exempt_post_note.json: {noteStr}, the note on free postage of detail.json. */
    Reply postageNote(HttpRequest request) {
        return Reply.ok(new JSONObject(true).fluentPut("noteStr", details.data().getString("postageNote")));
    }

    // --- collections and arrival alerts ---

    /** /a/item_collection/collected.json: CollectionStatus {collected} of the user. */
    Reply collected(HttpRequest request) {
        return Reply.ok(new JSONObject(true).fluentPut("collected",
                details.collectedItems(request.account).contains(request.longParam("itemId", 0))));
    }

    /** /a/user/wishlist/-1/additem.json: the item joins the user's collection. */
    Reply collect(HttpRequest request) {
        JSONObject item = catalog.item(request.longParam("itemId", 0));
        if (item == null) {
            return Reply.fail(CODE_ITEM_ERROR, "商品不存在");
        }
        details.collectedItems(request.account).add(item.getLongValue("itemId"));
        return Reply.ok(new JSONObject());
    }

    /** /a/user/wishlist/-1/delitem.json: the item leaves the user's collection. */
    Reply uncollect(HttpRequest request) {
        details.collectedItems(request.account).remove(request.longParam("itemId", 0));
        return Reply.ok(new JSONObject());
    }

    /**
     * /a/sku_subscription.json: the phone is told when a sold-out SKU comes back. A SKU in stock,
     * or one the phone waits for already (-60), or a phone waiting for MAX_ALERTS SKUs (-61) is
     * refused.
     */
    Reply subscribe(HttpRequest request) {
        long skuId = request.longParam("skuId", 0);
        JSONObject sku = catalog.sku(skuId);
        String phone = request.param("phone", "");
        if (sku == null || !phone.matches("1\\d{10}")) {
            return Reply.fail(CODE_BAD_INPUT, "参数错误");
        }
        if (sku.getIntValue("stock") > 0) {
            return Reply.fail(CODE_BAD_INPUT, "该商品有货，可以直接购买");
        }
        Set<Long> alerts = details.alerts(phone);
        if (alerts.contains(skuId)) {
            return Reply.fail(CODE_ALREADY_SUBSCRIBED, "您已订阅过该商品的到货通知");
        }
        if (alerts.size() >= MAX_ALERTS) {
            return Reply.fail(CODE_TOO_MANY_ALERTS, "到货通知已达上限");
        }
        alerts.add(skuId);
        return Reply.ok(new JSONObject());
    }

    // --- evaluations ---

    /** The evaluations of an item of a label (1 all, 2 good, 3 poor, 4 general, 5 with pictures), newest first. */
    private List<JSONObject> evaluations(long itemId, int type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject evaluation : Catalog.objects(details.data().getJSONArray("evaluations"))) {
            int score = evaluation.getIntValue("score");
            boolean matches = type == 2 ? score >= 4 : type == 3 ? score <= 2 : type == 4 ? score == 3
                    : type != 5 || !evaluation.getJSONArray("pictures").isEmpty();
            if (evaluation.getLongValue("itemId") == itemId && matches) {
                found.add(evaluation);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject evaluation) -> -evaluation.getLongValue("commentTime")));
        return found;
    }

    /** EvaluationItemBean of a stored evaluation; an anonymous one hides the name. */
    private JSONObject evaluationEntity(JSONObject evaluation) {
        JSONObject sku = catalog.sku(evaluation.getLongValue("skuId"));
        JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
        JSONObject description = new JSONObject(true);
        JSONObject props = sku.getJSONObject("props");
        for (JSONObject property : Catalog.objects(item.getJSONArray("properties"))) {
            for (JSONObject value : Catalog.objects(property.getJSONArray("values"))) {
                if (value.getString("id").equals(props.getString(property.getString("id")))) {
                    description.put(property.getString("name"), value.getString("name"));
                }
            }
        }
        JSONArray pictures = new JSONArray();
        for (Object picture : evaluation.getJSONArray("pictures")) {
            pictures.add(state.absoluteUrl((String) picture));
        }
        boolean anonymity = evaluation.getBooleanValue("anonymity");
        String name = evaluation.getString("name");
        return new JSONObject(true)
                .fluentPut("userInfo", new JSONObject(true).fluentPut("name", anonymity ? name.charAt(0) + "***" : name)
                        .fluentPut("headImg", state.absoluteUrl(evaluation.getString("headImg"))))
                .fluentPut("tSkuInfo", new JSONObject(true).fluentPut("itemId", item.getLongValue("itemId"))
                        .fluentPut("skuId", sku.getLongValue("skuId")).fluentPut("itemName", item.getString("title"))
                        .fluentPut("itemImage", state.absoluteUrl(sku.getString("img"))).fluentPut("description", description))
                .fluentPut("review", evaluation.getString("review")).fluentPut("anonymity", anonymity)
                .fluentPut("commentTime", evaluation.getLongValue("commentTime"))
                .fluentPut("replyContent", evaluation.getString("replyContent"))
                .fluentPut("score", evaluation.getIntValue("score")).fluentPut("pictures", pictures);
    }

    /** /a/comment/itemdetail_comment_head.json: EvaluationHeaderBean, the counts of each label and the mean score. */
    Reply evaluationHead(HttpRequest request) {
        long itemId = request.longParam("itemId", 0);
        List<JSONObject> all = evaluations(itemId, 1);
        double sum = 0;
        for (JSONObject evaluation : all) {
            sum += evaluation.getIntValue("score");
        }
        return Reply.ok(new JSONObject(true).fluentPut("totalCount", all.size())
                .fluentPut("goodCount", evaluations(itemId, 2).size()).fluentPut("poorCount", evaluations(itemId, 3).size())
                .fluentPut("generalCount", evaluations(itemId, 4).size()).fluentPut("showCount", evaluations(itemId, 5).size())
                .fluentPut("score", all.isEmpty() ? 0 : Math.round(sum / all.size() * 10) / 10.0));
    }

    /** /a/comment/itemdetail_comment_list.json: CommonPagerBean of one label's evaluations (offset, limit, type). */
    Reply evaluationList(HttpRequest request) {
        List<JSONObject> found = evaluations(request.longParam("itemId", 0), (int) request.longParam("type", 0));
        JSONArray entities = new JSONArray();
        for (JSONObject evaluation : found) {
            entities.add(evaluationEntity(evaluation));
        }
        return Reply.ok(pager(entities, (int) request.longParam("offset", 0), (int) request.longParam("limit", 0)));
    }

    /** CommonPagerBean {datas, totalCount, page, totalPage, limit, offset} of one page of entities. */
    static JSONObject pager(JSONArray all, int offset, int limit) {
        int size = limit > 0 ? limit : 20;
        int from = Math.max(0, Math.min(offset, all.size()));
        return new JSONObject(true).fluentPut("datas", new JSONArray(all.subList(from, Math.min(all.size(), from + size))))
                .fluentPut("totalCount", all.size()).fluentPut("page", from / size + 1)
                .fluentPut("totalPage", (all.size() + size - 1) / size).fluentPut("limit", size).fluentPut("offset", from);
    }

    // --- combination buy ---

    /**
     * /a/suit/query_by_itemid.json: CombinationBuyEntity {suits}, the suits of cart.json that hold
     * the item, each a plan of its items with the suit's SKU and count as the one choice.
     */
    Reply suits(HttpRequest request) {
        JSONArray plans = new JSONArray();
        for (JSONObject suit : suitsOf(request.longParam("itemId", 0))) {
            plans.add(plan(suit));
        }
        return Reply.ok(new JSONObject(true).fluentPut("suits", plans));
    }

    /** The suits of cart.json that hold a SKU of the item. */
    private List<JSONObject> suitsOf(long itemId) {
        List<JSONObject> suits = new ArrayList<>();
        for (JSONObject suit : Catalog.objects(state.carts().rules().getJSONArray("suits"))) {
            for (JSONObject part : Catalog.objects(suit.getJSONArray("skus"))) {
                JSONObject item = catalog.itemOfSku(part.getLongValue("skuId"));
                if (item != null && item.getLongValue("itemId") == itemId) {
                    suits.add(suit);
                    break;
                }
            }
        }
        return suits;
    }

    /** CombinationBuyPlan of a suit: its price (yuan in cart.json) is the total, in fen (type 2). */
    private JSONObject plan(JSONObject suit) {
        JSONArray items = new JSONArray();
        String warehouseCode = null;
        for (JSONObject part : Catalog.objects(suit.getJSONArray("skus"))) {
            JSONObject sku = catalog.sku(part.getLongValue("skuId"));
            JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
            warehouseCode = catalog.warehouseOf(item).getString("code");
            JSONObject skuMap = new JSONObject(true);
            skuMap.put(skuKey(item, sku), skuEntity(sku, item).fluentPut("count", part.getIntValue("count")));
            items.add(new JSONObject(true).fluentPut("itemId", item.getLongValue("itemId"))
                    .fluentPut("name", item.getString("title"))
                    .fluentPut("coverImage", state.absoluteUrl(item.getString("coverImg")))
                    .fluentPut("defultSkuCnt", new JSONObject(true).fluentPut("skuId", sku.getLongValue("skuId")).fluentPut("skuCnt", 1))
                    .fluentPut("skuProperty", new JSONObject(true).fluentPut("properties", properties(item, List.of(sku)))
                            .fluentPut("skuMap", skuMap)));
        }
        return new JSONObject(true).fluentPut("id", suit.getLongValue("id")).fluentPut("name", suit.getString("title"))
                .fluentPut("price", Math.round(suit.getDoubleValue("price") * 100)).fluentPut("type", 2)
                .fluentPut("warehouseCode", warehouseCode).fluentPut("items", items);
    }

    // --- pick X of N ---

    /**
     * /a/optional_discount.json: the pick-N discounts of cart.json named in optionalDiscountIds
     * (comma separated), each with its price rules, the brands and second-level categories of its
     * items and one page of its items on sale (offset, limit). The single page reads
     * OptionDiscountWithItemWrapper and the multi page MultiXSelectNBean from the same answer. None
     * of them known: CODE_OUT_OF_DATE.
     */
    Reply optionalDiscounts(HttpRequest request) {
        JSONArray found = new JSONArray();
        for (String id : request.param("optionalDiscountIds", "").split(",")) {
            for (JSONObject optional : Catalog.objects(state.carts().rules().getJSONArray("optionalDiscounts"))) {
                if (optional.getLongValue("id") == parseLong(id)) {
                    found.add(optionalDiscount(optional, (int) request.longParam("offset", 0), (int) request.longParam("limit", 0)));
                }
            }
        }
        if (found.isEmpty()) {
            return Reply.fail(CODE_OUT_OF_DATE, "活动已结束");
        }
        return Reply.ok(new JSONObject(true).fluentPut("optionalDiscounts", found));
    }

    private JSONObject optionalDiscount(JSONObject optional, int offset, int limit) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray brands = new JSONArray();
        JSONArray categories = new JSONArray();
        List<Long> seenBrands = new ArrayList<>();
        List<Long> seenCategories = new ArrayList<>();
        for (Object id : optional.getJSONArray("itemIds")) {
            JSONObject item = catalog.item(((Number) id).longValue());
            if (item == null || !item.getBooleanValue("onsell")) {
                continue;
            }
            items.add(item);
            JSONObject brand = catalog.brand(item.getLongValue("brandId"));
            if (!seenBrands.contains(brand.getLongValue("id"))) {
                seenBrands.add(brand.getLongValue("id"));
                brands.add(catalog.brandFilterEntity(brand));
            }
            JSONObject second = catalog.category(catalog.category(item.getLongValue("categoryId")).getLongValue("parentId"));
            if (!seenCategories.contains(second.getLongValue("id"))) {
                seenCategories.add(second.getLongValue("id"));
                categories.add(catalog.categoryFilterEntity(second, 0));
            }
        }
        JSONArray rules = new JSONArray();
        for (JSONObject rule : Catalog.objects(optional.getJSONArray("priceRules"))) {
            rules.add(new JSONObject(true).fluentPut("number", rule.getIntValue("number"))
                    .fluentPut("totalPrice", rule.getIntValue("totalPrice"))
                    .fluentPut("totalPriceYuan", rule.getIntValue("totalPrice") / 100f)
                    .fluentPut("optionalDiscountId", optional.getLongValue("id")));
        }
        return new JSONObject(true).fluentPut("id", optional.getLongValue("id")).fluentPut("title", optional.getString("title"))
                .fluentPut("priceRules", rules).fluentPut("brands", brands).fluentPut("categories2nd", categories)
                .fluentPut("categoryTree", new JSONObject(true).fluentPut("categories2nd", categories))
                .fluentPut("items", catalog.page(items, offset, limit));
    }

    // --- the shapes the detail entities share ---

    /** The key of a SKU in an skuMap: "propertyId:valueId;" for each property of the item, in order. */
    String skuKey(JSONObject item, JSONObject sku) {
        StringBuilder key = new StringBuilder();
        JSONObject props = sku.getJSONObject("props");
        for (JSONObject property : Catalog.objects(item.getJSONArray("properties"))) {
            key.append(property.getString("id")).append(':').append(props.getString(property.getString("id"))).append(';');
        }
        return key.toString();
    }

    /** Property[] of an item, with only the values some of the given SKUs carry. */
    JSONArray properties(JSONObject item, List<JSONObject> skus) {
        JSONArray properties = new JSONArray();
        for (JSONObject property : Catalog.objects(item.getJSONArray("properties"))) {
            JSONArray values = new JSONArray();
            for (JSONObject value : Catalog.objects(property.getJSONArray("values"))) {
                for (JSONObject sku : skus) {
                    if (value.getString("id").equals(sku.getJSONObject("props").getString(property.getString("id")))) {
                        values.add(new JSONObject(true).fluentPut("id", value.getString("id")).fluentPut("name", value.getString("name")));
                        break;
                    }
                }
            }
            properties.add(new JSONObject(true).fluentPut("id", property.getString("id"))
                    .fluentPut("name", property.getString("name")).fluentPut("values", values));
        }
        return properties;
    }

    /** SKUInfo / CombinationSKUInfo of a SKU: price, stock and limits now. */
    JSONObject skuEntity(JSONObject sku, JSONObject item) {
        JSONArray images = new JSONArray();
        images.add(state.absoluteUrl(sku.getString("img")));
        return new JSONObject(true).fluentPut("skuId", sku.getLongValue("skuId"))
                .fluentPut("name", catalog.skuName(sku)).fluentPut("price", sku.getLongValue("price"))
                .fluentPut("originalPrice", sku.getLongValue("originalPrice"))
                .fluentPut("leftCount", sku.getIntValue("stock")).fluentPut("onSale", item.getBooleanValue("onsell"))
                .fluentPut("limitMax", sku.getIntValue("limitMax")).fluentPut("limitMin", sku.getIntValue("limitMin"))
                .fluentPut("step", sku.getIntValue("step")).fluentPut("unit", sku.getString("unit"))
                .fluentPut("images", images);
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text == null ? "0" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
