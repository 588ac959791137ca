/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the brand pages (AllBrandPresenter, BrandDetailPresenter, BrandCollectPresenter):
 * all brands, a brand's detail, its items searched and sorted, the brands like it, and the
 * signed-in user's brand collection (DetailStore), from the catalogue's brands and items.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BrandApi {

    /** The brand is collected already. */
    static final int CODE_COLLECTED_ALREADY = -64;
    /** The brand is not collected. */
    static final int CODE_NOT_COLLECTED = -65;

    private final ShopState state;
    private final Catalog catalog;
    private final DetailStore details;

    BrandApi(ShopState state) {
        this.state = state;
        this.catalog = state.catalog();
        this.details = state.details();
    }

    /** /a/brand/all_brand.json: CollectBrandBean {brands}, each Brand marked when the user collected it. */
    Reply allBrands(HttpRequest request) {
        Set<Long> collected = collected(request);
        JSONArray brands = new JSONArray();
        for (JSONObject brand : catalog.brands()) {
            brands.add(catalog.brandEntity(brand).fluentPut("collect", collected.contains(brand.getLongValue("id"))));
        }
        return Reply.ok(new JSONObject(true).fluentPut("brands", brands));
    }

    /**
     * /a/brand/{brandId}.json: BrandDetailInfo, the brand with its country, description and the
     * second-level categories its items are in. An unknown brand answers CODE_ITEM_ERROR.
     */
    Reply detail(HttpRequest request) {
        JSONObject brand = catalog.brand(DetailApi.parseLong(request.pathVar("brandId")));
        if (brand == null) {
            return Reply.fail(DetailApi.CODE_ITEM_ERROR, "品牌不存在");
        }
        JSONArray categories = new JSONArray();
        Set<Long> seen = new HashSet<>();
        for (JSONObject item : itemsOf(brand)) {
            long secondLevel = catalog.category(item.getLongValue("categoryId")).getLongValue("parentId");
            if (seen.add(secondLevel)) {
                categories.add(catalog.categoryEntity(catalog.category(secondLevel), 0));
            }
        }
        return Reply.ok(new JSONObject(true).fluentPut("id", brand.getIntValue("id"))
                .fluentPut("nameCn", brand.getString("nameCn")).fluentPut("nameEn", brand.getString("nameEn"))
                .fluentPut("country", brand.getString("country")).fluentPut("description", brand.getString("description"))
                .fluentPut("introduction", brand.getString("description")).fluentPut("detailContent", brand.getString("description"))
                .fluentPut("logo", state.absoluteUrl(brand.getString("logo")))
                .fluentPut("backImg", state.absoluteUrl(brand.getString("backImg")))
                .fluentPut("countryImg", state.absoluteUrl(brand.getString("countryImg")))
                .fluentPut("excellentCategorys", categories));
    }

    private List<JSONObject> itemsOf(JSONObject brand) {
        Catalog.Query query = new Catalog.Query();
        query.brandIds = List.of(brand.getLongValue("id"));
        return catalog.search(query);
    }

    /**
     * /a/brand/search.json: SearchItemsBean, the items of the brands in brandIds filtered (category,
     * label, stock, promotion, price) and sorted as asked, one page of them (offset, limit), with
     * the categories, brands and labels of all the brand's items for the filter.
     */
    Reply search(HttpRequest request) {
        Catalog.Query query = new Catalog.Query();
        query.brandIds = request.ids("brandIds");
        query.categoryIds = request.ids("categoryIds");
        query.labelIds = request.ids("labelIds");
        query.inStockOnly = Boolean.parseBoolean(request.param("instock", request.param("inStock", "false")));
        query.promotionOnly = Boolean.parseBoolean(request.param("promotion", "false"));
        query.minPrice = parseDouble(request.param("minPrice"));
        query.maxPrice = parseDouble(request.param("maxPrice"));
        query.sortType = (int) request.longParam("sortType", 0);
        List<JSONObject> found = catalog.search(query);

        Catalog.Query all = new Catalog.Query();
        all.brandIds = query.brandIds;
        JSONArray categories = new JSONArray();
        JSONArray brands = new JSONArray();
        Set<Long> seenCategories = new HashSet<>();
        Set<Long> seenBrands = new HashSet<>();
        for (JSONObject item : catalog.search(all)) {
            JSONObject third = catalog.category(item.getLongValue("categoryId"));
            JSONObject first = catalog.category(catalog.category(third.getLongValue("parentId")).getLongValue("parentId"));
            if (seenCategories.add(first.getLongValue("id"))) {
                categories.add(catalog.categoryFilterEntity(first, 2));
            }
            if (seenBrands.add(item.getLongValue("brandId"))) {
                brands.add(catalog.brandFilterEntity(catalog.brand(item.getLongValue("brandId"))));
            }
        }
        return Reply.ok(new JSONObject(true).fluentPut("categories1st", categories).fluentPut("brands", brands)
                .fluentPut("labelTypes", catalog.labelTypes())
                .fluentPut("items", catalog.page(found, (int) request.longParam("offset", 0),
                        (int) request.longParam("limit", 0))));
    }

    /**
     * /a/brand/recommend_brand.json: CommonPagerBean of Brand, the other brands with items in the
     * brand's first-level categories, those sharing most categories first.
     */
    Reply recommend(HttpRequest request) {
        JSONObject brand = catalog.brand(request.longParam("brandId", 0));
        JSONArray like = new JSONArray();
        if (brand != null) {
            Set<Long> mine = firstCategories(brand);
            Map<JSONObject, Integer> shared = new LinkedHashMap<>();
            for (JSONObject other : catalog.brands()) {
                Set<Long> common = firstCategories(other);
                common.retainAll(mine);
                if (other != brand && !common.isEmpty()) {
                    shared.put(other, common.size());
                }
            }
            List<JSONObject> others = new ArrayList<>(shared.keySet());
            others.sort(Comparator.comparingInt((JSONObject other) -> -shared.get(other)));
            for (JSONObject other : others) {
                like.add(catalog.brandEntity(other));
            }
        }
        return Reply.ok(DetailApi.pager(like, 0, like.size()));
    }

    private Set<Long> firstCategories(JSONObject brand) {
        Set<Long> ids = new HashSet<>();
        for (JSONObject item : itemsOf(brand)) {
            JSONObject category = catalog.category(item.getLongValue("categoryId"));
            while (category.getLongValue("parentId") != 0) {
                category = catalog.category(category.getLongValue("parentId"));
            }
            ids.add(category.getLongValue("id"));
        }
        return ids;
    }

    /** /a/brand/iscollect.json: BrandIsCollectBean {collected} of the signed-in user. */
    Reply isCollected(HttpRequest request) {
        return Reply.ok(new JSONObject(true).fluentPut("collected",
                details.collectedBrands(request.account).contains(request.longParam("brandId", 0))));
    }

    /** /a/brand/collect.json: the brand joins the user's collection; collected already answers -64. */
    Reply collect(HttpRequest request) {
        long brandId = request.longParam("brandId", 0);
        if (catalog.brand(brandId) == null) {
            return Reply.fail(DetailApi.CODE_ITEM_ERROR, "品牌不存在");
        }
        if (!details.collectedBrands(request.account).add(brandId)) {
            return Reply.fail(CODE_COLLECTED_ALREADY, "您已收藏过该品牌");
        }
        return Reply.ok(new JSONObject());
    }

    /** /a/brand/cancel_collect.json: the brand leaves the user's collection; not collected answers -65. */
    Reply cancelCollect(HttpRequest request) {
        if (!details.collectedBrands(request.account).remove(request.longParam("brandId", 0))) {
            return Reply.fail(CODE_NOT_COLLECTED, "您未收藏该品牌");
        }
        return Reply.ok(new JSONObject());
    }


    private static double parseDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The brands the request's signed-in user collected; none for a guest. */
    private Set<Long> collected(HttpRequest request) {
        Account account = state.sessionAccount(request.cookie(ShopState.SESSION_COOKIE));
        return account == null ? Set.of() : details.collectedBrands(account);
    }
}
