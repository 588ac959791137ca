/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the coudan ("make up the order") pages (CoudanPresenter): the catalogue's items
 * that count toward a full reduction, a pick-N (optional) discount or a warehouse's free-shipping
 * threshold (cart.json), filtered, sorted and paged as the page asks (CoudanItemsBean), and the
 * head of a pick-N page: its rules and how many of its pieces the user's cart has selected.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class CoudanApi {

    private final Catalog catalog;
    private final CartStore carts;

    CoudanApi(ShopState state) {
        this.catalog = state.catalog();
        this.carts = state.carts();
    }

    /** /a/coudan/{reductionId}.json: items a full reduction covers (its brand or categories). */
    Reply reduction(HttpRequest request) {
        JSONObject reduction = rule("reductions", request.pathVar("reductionId"));
        if (reduction == null) {
            return Reply.fail(CartApi.CODE_BAD_INPUT, "活动已结束");
        }
        long brandId = reduction.getLongValue("brandId");
        return items(request, reduction.getString("title"), false, item -> brandId > 0 && item.getLongValue("brandId") == brandId
                || CartApi.contains(reduction.getJSONArray("categoryIds"), item.getLongValue("categoryId")), null);
    }

    /** /a/coudan/optional_discount/{optionalDiscountId}.json: the items of a pick-N discount. */
    Reply optional(HttpRequest request) {
        JSONObject optional = rule("optionalDiscounts", request.pathVar("optionalDiscountId"));
        if (optional == null) {
            return Reply.fail(CartApi.CODE_BAD_INPUT, "活动已结束");
        }
        return items(request, optional.getString("title"), true,
                item -> CartApi.contains(optional.getJSONArray("itemIds"), item.getLongValue("itemId")), null);
    }

    /**
     * /a/coudan/same_warehouse/{warehouseCode}.json: items shipped from the warehouse; unsorted,
     * those whose price alone makes up "differencePrice" (yuan still missing for free shipping)
     * come first, the cheapest of them first.
     */
    Reply sameWarehouse(HttpRequest request) {
        String code = request.pathVar("warehouseCode");
        long missing = request.longParam("differencePrice", 0) * 100;
        Comparator<JSONObject> closest = Comparator.comparing((JSONObject item) -> catalog.minPrice(item) < missing)
                .thenComparingLong(catalog::minPrice);
        String name = null;
        for (JSONObject item : catalog.items()) {
            if (catalog.warehouseOf(item).getString("code").equals(code)) {
                name = catalog.warehouseOf(item).getString("name");
            }
        }
        return items(request, name == null ? "凑单免邮" : name + "凑单免邮", false,
                item -> catalog.warehouseOf(item).getString("code").equals(code), closest);
    }

    /**
     * /a/coudan/optional_discount_head.json (signed in): the rules of a pick-N discount and the
     * pieces of its items selected in the user's cart.
     */
    Reply optionalHead(HttpRequest request) {
        JSONObject optional = rule("optionalDiscounts", request.param("optionalDiscountId"));
        if (optional == null) {
            return Reply.fail(CartApi.CODE_BAD_INPUT, "活动已结束");
        }
        int selected = 0;
        for (CartStore.Line line : carts.of(request.account).selected()) {
            JSONObject item = line.skuId() == 0 ? null : catalog.itemOfSku(line.skuId());
            if (item != null && CartApi.contains(optional.getJSONArray("itemIds"), item.getLongValue("itemId"))) {
                selected += line.num;
            }
        }
        return Reply.ok(new JSONObject(true).fluentPut("priceRules", CartApi.priceRules(optional))
                .fluentPut("selectCnt", selected));
    }

    /**
     * CoudanItemsBean: the filter's brands, categories and labels from all items of the page, and
     * one page of those that pass the filter sent.
     */
    private Reply items(HttpRequest request, String title, boolean categoryTree, Predicate<JSONObject> covered,
            Comparator<JSONObject> unsortedOrder) {
        Catalog.Query all = new Catalog.Query();
        List<JSONObject> candidates = new ArrayList<>();
        for (JSONObject item : catalog.search(all)) {
            if (covered.test(item)) {
                candidates.add(item);
            }
        }
        Catalog.Query query = new Catalog.Query();
        query.brandIds = request.ids("brandIds");
        query.categoryIds = request.ids("categoryIds");
        query.labelIds = request.ids("labelIds");
        query.inStockOnly = Boolean.parseBoolean(request.param("inStock", request.param("instock", "false")));
        query.promotionOnly = Boolean.parseBoolean(request.param("promotion", "false"));
        query.minPrice = number(request.param("minPrice"));
        query.maxPrice = number(request.param("maxPrice"));
        query.sortType = (int) request.longParam("sortType", Catalog.SORT_DEFAULT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : catalog.search(query)) {
            if (covered.test(item)) {
                found.add(item);
            }
        }
        if (query.sortType == Catalog.SORT_DEFAULT && unsortedOrder != null) {
            found.sort(unsortedOrder);
        }
        JSONObject bean = new JSONObject(true).fluentPut("title", title)
                .fluentPut("brands", brands(candidates))
                .fluentPut("labelTypes", catalog.labelTypes())
                .fluentPut("items", catalog.page(found, (int) request.longParam("offset", 0),
                        (int) request.longParam("limit", 10)));
        if (categoryTree) {
            bean.put("categoryTree", new JSONObject(true).fluentPut("categories1st", categories(candidates)));
        } else {
            bean.put("categories1st", categories(candidates));
        }
        return Reply.ok(bean);
    }

    private JSONArray brands(List<JSONObject> items) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JSONObject item : items) {
            ids.add(item.getLongValue("brandId"));
        }
        JSONArray brands = new JSONArray();
        for (long id : ids) {
            brands.add(catalog.brandFilterEntity(catalog.brand(id)));
        }
        return brands;
    }

    /** First-level categories with the second-level ones (and their third) that the items are in. */
    private JSONArray categories(List<JSONObject> items) {
        Map<Long, Map<Long, Set<Long>>> tree = new LinkedHashMap<>();
        for (JSONObject item : items) {
            JSONObject third = catalog.category(item.getLongValue("categoryId"));
            JSONObject second = catalog.category(third.getLongValue("parentId"));
            tree.computeIfAbsent(second.getLongValue("parentId"), id -> new LinkedHashMap<>())
                    .computeIfAbsent(second.getLongValue("id"), id -> new LinkedHashSet<>()).add(third.getLongValue("id"));
        }
        JSONArray firsts = new JSONArray();
        for (Map.Entry<Long, Map<Long, Set<Long>>> first : tree.entrySet()) {
            JSONArray seconds = new JSONArray();
            for (Map.Entry<Long, Set<Long>> second : first.getValue().entrySet()) {
                JSONArray thirds = new JSONArray();
                for (long third : second.getValue()) {
                    thirds.add(catalog.categoryFilterEntity(catalog.category(third), 0));
                }
                seconds.add(catalog.categoryFilterEntity(catalog.category(second.getKey()), 0).fluentPut("children", thirds));
            }
            firsts.add(catalog.categoryFilterEntity(catalog.category(first.getKey()), 0).fluentPut("children", seconds));
        }
        return firsts;
    }

    private JSONObject rule(String kind, String id) {
        for (JSONObject rule : Catalog.objects(carts.rules().getJSONArray(kind))) {
            if (rule.getString("id").equals(id)) {
                return rule;
            }
        }
        return null;
    }

    /** A comma list of ids ("1,2"); empty or missing is no filter. */

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
