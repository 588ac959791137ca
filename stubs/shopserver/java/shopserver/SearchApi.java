/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the category tab, the filter (sift) screen, search and QR scan, all answered from
 * the shared catalogue (state.catalog()) and the search data (shopserver/search.json: operating
 * groups by block, e.g. the search page's hot words, and the category banners); the special
 * topics whose filters it gives are the home area's (shopserver/home.json).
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class SearchApi {

    static final String DATA_FILE = "shopserver/search.json";
    /** The special topics are the home area's. */
    static final String TOPICS_FILE = "shopserver/home.json";
    /** BTResultCode's general error: an unknown id or a text the server can't use; the app shows the message. */
    static final int CODE_BAD_INPUT = -1;
    /** The most words an autocomplete answer lists. */
    static final int MAX_SUGGESTIONS = 10;

    private final ShopState state;
    private final Catalog catalog;
    private final JSONObject data;

    SearchApi(ShopState state) {
        this.state = state;
        this.catalog = state.catalog();
        data = readData(DATA_FILE);
        // The category banners are operations like the launcher's: /a/oper/list.json answers them by alias.
        state.operations.addAll(data.getJSONArray("operations"));
    }

    private static JSONObject readData(String file) {
        try (InputStream in = SearchApi.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IOException(file + " is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // --- category tab ---

    /** CategoriesBean of the first-level categories (no children: the tab asks for them per category). */
    Reply firstCategories(HttpRequest request) {
        JSONArray categories = new JSONArray();
        for (JSONObject category : catalog.firstCategories()) {
            categories.add(catalog.categoryEntity(category, 0));
        }
        return Reply.ok(new JSONObject().fluentPut("categories", categories));
    }

    /** CategoriesBean of a category's children, each with its own children (second and third level). */
    Reply subCategories(HttpRequest request) {
        long id = parseLong(request.pathVar("categoryId"), -1);
        JSONObject category = catalog.category(id);
        if (category == null) {
            return Reply.fail(CODE_BAD_INPUT, "分类不存在");
        }
        JSONArray categories = new JSONArray();
        for (JSONObject child : catalog.children(category)) {
            categories.add(catalog.categoryEntity(child, 1));
        }
        return Reply.ok(new JSONObject().fluentPut("categories", categories));
    }

    // --- operating groups (banners, hot words) ---

    /**
     * OperatingGroupBean {"operGroups": [...]}: the groups of a block, weightiest ("power") first,
     * each with the contents running now, weightiest first (as the home floors have them); a
     * group with none running is left out.
     */
    Reply operatingGroups(HttpRequest request) {
        JSONArray groups = data.getJSONObject("operGroups").getJSONArray(request.param("blockId", ""));
        JSONArray answer = new JSONArray();
        for (JSONObject group : Catalog.objects(groups)) {
            JSONObject running = withRunningContents((JSONObject) group.clone());
            if (running != null) {
                answer.add(running);
            }
        }
        answer.sort((a, b) -> ((JSONObject) b).getIntValue("power") - ((JSONObject) a).getIntValue("power"));
        return Reply.ok(new JSONObject().fluentPut("operGroups", answer));
    }

    /** The group with its running contents; null when none of them runs now. */
    private JSONObject withRunningContents(JSONObject group) {
        JSONArray wraps = new JSONArray();
        boolean anyRunning = false;
        for (JSONObject wrap : Catalog.objects(group.getJSONArray("contents"))) {
            JSONObject wrapCopy = (JSONObject) wrap.clone();
            JSONObject operating = wrap.getJSONObject("data");
            if (operating != null) {
                JSONObject operatingCopy = (JSONObject) operating.clone();
                JSONArray running = OperatingApi.running(state, operating.getJSONArray("contents"));
                anyRunning |= !running.isEmpty();
                operatingCopy.put("contents", running);
                wrapCopy.put("data", operatingCopy);
            }
            wraps.add(wrapCopy);
        }
        group.put("contents", wraps);
        return anyRunning ? group : null;
    }

    // --- search ---

    /**
     * SearchItemsWithBrandBean: one page of the items found by keyword (kw), SKU code (skuCode),
     * categories (categoryIds or catIds), brands, labels, stock, promotion and price, in the asked
     * order; the filter choices (first-level categories with their children, brands, label types)
     * of everything the keyword and categories find; and the brand whose name the keyword is.
     */
    Reply search(HttpRequest request) {
        Catalog.Query query = query(request);
        String skuCode = request.param("skuCode", "");
        if (!skuCode.isEmpty()) {
            JSONObject sku = catalog.skuByCode(skuCode);
            List<JSONObject> found = new ArrayList<>();
            if (sku != null) {
                found.add(catalog.itemOfSku(sku.getLongValue("skuId")));
            }
            return Reply.ok(new JSONObject().fluentPut("tSearchResult", result(request, found, found)));
        }
        Catalog.Query scope = new Catalog.Query();
        scope.keyword = query.keyword;
        scope.categoryIds = query.categoryIds;
        JSONObject answer = new JSONObject().fluentPut("tSearchResult",
                result(request, catalog.search(query), catalog.search(scope)));
        JSONObject brand = brandNamed(query.keyword);
        if (brand != null) {
            answer.put("brandDetail", new JSONObject(true).fluentPut("id", brand.getString("id"))
                    .fluentPut("nameCn", brand.getString("nameCn")).fluentPut("nameEn", brand.getString("nameEn"))
                    .fluentPut("logo", state.absoluteUrl(brand.getString("logo")))
                    .fluentPut("country", brand.getString("country"))
                    .fluentPut("description", brand.getString("description")));
        }
        return Reply.ok(answer);
    }

    /** SearchItemsBean of a tag (sub-channel): the items carrying the labels in labelIds. */
    Reply subChannel(HttpRequest request) {
        Catalog.Query query = query(request);
        if (query.labelIds == null || query.labelIds.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "缺少标签");
        }
        Catalog.Query scope = new Catalog.Query();
        scope.labelIds = query.labelIds;
        return Reply.ok(result(request, catalog.search(query), catalog.search(scope)));
    }

    /** The search parameters of a request (also those of the coupon items, CouponItemsApi). */
    Catalog.Query query(HttpRequest request) {
        Catalog.Query query = new Catalog.Query();
        query.keyword = request.param("kw", "").trim();
        query.categoryIds = ids(request.param("categoryIds", request.param("catIds", "")));
        query.brandIds = ids(request.param("brandIds", ""));
        query.labelIds = ids(request.param("labelIds", ""));
        query.inStockOnly = Boolean.parseBoolean(request.param("inStock", request.param("instock", "false")));
        query.promotionOnly = Boolean.parseBoolean(request.param("promotion", "false"));
        query.minPrice = parseDouble(request.param("minPrice", ""));
        query.maxPrice = parseDouble(request.param("maxPrice", ""));
        query.sortType = (int) request.longParam("sortType", Catalog.SORT_DEFAULT);
        return query;
    }

    JSONObject result(HttpRequest request, List<JSONObject> found, List<JSONObject> scope) {
        JSONObject result = filters(scope);
        result.put("categories1st", result.remove("categories"));
        result.put("items", catalog.page(found, (int) request.longParam("offset", 0),
                (int) request.longParam("limit", 20)));
        return result;
    }

    /**
     * The filter choices of some items: {categories (first level with the second and third levels
     * holding them), brands, labelTypes (only labels some item carries)}.
     */
    private JSONObject filters(Collection<JSONObject> items) {
        Set<Long> thirdLevel = new LinkedHashSet<>();
        Set<Long> brandIds = new LinkedHashSet<>();
        Set<Long> labelIds = new LinkedHashSet<>();
        for (JSONObject item : items) {
            thirdLevel.add(item.getLongValue("categoryId"));
            brandIds.add(item.getLongValue("brandId"));
            for (Object id : item.getJSONArray("labelIds")) {
                labelIds.add(((Number) id).longValue());
            }
        }
        JSONArray categories = new JSONArray();
        for (JSONObject first : catalog.firstCategories()) {
            JSONObject entity = pruned(first, thirdLevel);
            if (entity != null) {
                categories.add(entity);
            }
        }
        JSONArray brands = new JSONArray();
        for (JSONObject brand : catalog.brands()) {
            if (brandIds.contains(brand.getLongValue("id"))) {
                brands.add(catalog.brandFilterEntity(brand));
            }
        }
        return new JSONObject(true).fluentPut("categories", categories).fluentPut("brands", brands)
                .fluentPut("labelTypes", catalog.labelTypes(labelIds));
    }

    /** The category as a FilterItemEntity with only the children that lead to one of the given third levels. */
    private JSONObject pruned(JSONObject category, Set<Long> thirdLevel) {
        if (category.getIntValue("level") >= 3) {
            return thirdLevel.contains(category.getLongValue("id")) ? catalog.categoryFilterEntity(category, 0) : null;
        }
        JSONArray children = new JSONArray();
        for (JSONObject child : catalog.children(category)) {
            JSONObject entity = pruned(child, thirdLevel);
            if (entity != null) {
                children.add(entity);
            }
        }
        return children.isEmpty() ? null : catalog.categoryFilterEntity(category, 0).fluentPut("children", children);
    }

    private JSONObject brandNamed(String keyword) {
        for (JSONObject brand : catalog.brands()) {
            if (keyword.equalsIgnoreCase(brand.getString("nameCn")) || keyword.equalsIgnoreCase(brand.getString("nameEn"))) {
                return brand;
            }
        }
        return null;
    }

    /** AutoCompleteBean: item titles, brand and category names holding the keyword, those starting with it first. */
    Reply autocomplete(HttpRequest request) {
        String keyword = request.param("kw", "").trim().toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<>();
        if (!keyword.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (JSONObject brand : catalog.brands()) {
                names.add(brand.getString("nameCn"));
                names.add(brand.getString("nameEn"));
            }
            for (JSONObject item : catalog.items()) {
                names.add(item.getString("title"));
            }
            Set<String> starting = new LinkedHashSet<>();
            Set<String> holding = new LinkedHashSet<>();
            for (String name : names) {
                String lower = name.toLowerCase(Locale.ROOT);
                if (lower.startsWith(keyword)) {
                    starting.add(name);
                } else if (lower.contains(keyword)) {
                    holding.add(name);
                }
            }
            words.addAll(starting);
            words.addAll(holding);
        }
        return Reply.ok(new JSONObject().fluentPut("autocomplete",
                words.subList(0, Math.min(words.size(), MAX_SUGGESTIONS))));
    }

    // --- the filter screen of a special topic ---

    /**
     * FilterEntity of a special topic's items (stId), as the sift screen offers them. The topics
     * are the home area's (shopserver/home.json): a topic holds the items of its categories.
     */
    Reply topicFilters(HttpRequest request) {
        JSONObject topic = topic(request.pathVar("stId"));
        if (topic == null) {
            return Reply.fail(CODE_BAD_INPUT, "专题不存在");
        }
        Catalog.Query query = new Catalog.Query();
        List<Long> categoryIds = new ArrayList<>();
        for (Object id : topic.getJSONArray("categoryIds")) {
            categoryIds.add(((Number) id).longValue());
        }
        query.categoryIds = categoryIds;
        JSONObject filters = filters(catalog.search(query));
        // The sift screen lists second levels, each with its third levels (FilterEntity.categories).
        JSONArray secondLevels = new JSONArray();
        for (JSONObject first : Catalog.objects(filters.getJSONArray("categories"))) {
            secondLevels.addAll(first.getJSONArray("children"));
        }
        filters.put("categories", secondLevels);
        return Reply.ok(filters);
    }

    private JSONObject topic(String id) {
        for (JSONObject topic : Catalog.objects(readData(TOPICS_FILE).getJSONArray("topics"))) {
            if (topic.getString("topicId").equals(id)) {
                return topic;
            }
        }
        return null;
    }

    // --- QR scan ---

    /**
     * QRAction: what a scanned text opens. An app link (bumps://...) opens as it is; a SKU code
     * opens its item; a link of this shop's pages opens in the web screen; any other text is
     * searched for. An empty text is an error.
     */
    Reply scan(HttpRequest request) {
        String text = request.param("qrString", "").trim();
        if (text.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "无法识别的二维码");
        }
        String action;
        JSONObject sku = catalog.skuByCode(text);
        if (text.startsWith("bumps://")) {
            action = text;
        } else if (sku != null) {
            action = "bumps://itemDetail?itemId=" + catalog.itemOfSku(sku.getLongValue("skuId")).getLongValue("itemId");
        } else if (text.startsWith(state.baseUrl + "/")) {
            action = "bumps://web?url=" + encode(text);
        } else {
            action = "bumps://search_result?kw=" + encode(text);
        }
        return Reply.ok(new JSONObject().fluentPut("action", action));
    }

    // --- helpers ---

    private static String encode(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static Collection<Long> ids(String text) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String part : text.split("[,\\s]+")) {
            long id = parseLong(part, -1);
            if (id >= 0) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
