/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the home tab and its item lists: the operating groups (floors) of a block, the
 * recommended items, hot items, the daily recommendation, and topics with their item lists (their
 * filters are the search area's, SearchApi.topicFilters, over the same topics). Floors and topics come from shopserver/home.json, their items from the catalogue.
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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeApi {

    static final String DATA_FILE = "shopserver/home.json";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** Items in the daily recommendation. */
    private static final int DAILY_SIZE = 12;

    private final ShopState state;
    private final JSONArray groups;
    private final JSONArray recommendIds;
    private final Map<String, JSONObject> topics = new LinkedHashMap<>();
    /** Sub channel block id to the categories its items come from (none: every category). */
    private final JSONObject subChannels;

    HomeApi(ShopState state) {
        this.state = state;
        JSONObject data = readData();
        groups = data.getJSONArray("groups");
        recommendIds = data.getJSONObject("recommend").getJSONArray("itemIds");
        subChannels = data.getJSONObject("subChannels");
        for (JSONObject topic : Catalog.objects(data.getJSONArray("topics"))) {
            topics.put(topic.getString("topicId"), topic);
        }
    }

    private static JSONObject readData() {
        try (InputStream in = HomeApi.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether the floors of the asked block are the home area's. */
    boolean hasBlock(HttpRequest request) {
        long blockId = request.longParam("blockId", 0);
        for (JSONObject group : Catalog.objects(groups)) {
            if (group.getLongValue("blockId") == blockId) {
                return true;
            }
        }
        return false;
    }

    /**
     * OperatingGroupBean {"operGroups": [...]}: the block's groups, weightiest ("power") first.
     * Operating contents are those running now, weightiest first; a group left with nothing to
     * show is left out. Item groups (type 2) carry a MallEntity with their items from the catalogue.
     */
    Reply operatingGroups(HttpRequest request) {
        long blockId = request.longParam("blockId", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject group : Catalog.objects(groups)) {
            if (group.getLongValue("blockId") == blockId) {
                found.add(group);
            }
        }
        found.sort(Comparator.comparingInt(group -> -group.getIntValue("power")));
        JSONArray operGroups = new JSONArray();
        for (JSONObject group : found) {
            JSONArray contents = new JSONArray();
            for (JSONObject content : Catalog.objects(group.getJSONArray("contents"))) {
                JSONObject wrap = content.getIntValue("type") == 2 ? mallWrap(content) : operatingWrap(content);
                if (wrap != null) {
                    contents.add(wrap);
                }
            }
            if (contents.isEmpty()) {
                continue;
            }
            JSONObject copy = new JSONObject(true);
            for (String key : new String[] {"id", "aliasName", "title", "name", "styleAlias", "power", "extFields"}) {
                if (group.containsKey(key)) {
                    copy.put(key, group.get(key));
                }
            }
            copy.put("contents", contents);
            operGroups.add(copy);
        }
        return Reply.ok(new JSONObject().fluentPut("operGroups", operGroups));
    }

    private JSONObject operatingWrap(JSONObject content) {
        JSONObject operating = content.getJSONObject("operating");
        JSONArray running = OperatingApi.running(state, operating.getJSONArray("contents"));
        if (running.isEmpty()) {
            return null;
        }
        JSONObject data = new JSONObject(true).fluentPut("aliasName", operating.getString("aliasName"))
                .fluentPut("contents", running);
        return wrap(content, data);
    }

    private JSONObject mallWrap(JSONObject content) {
        List<JSONObject> items = onSale(content.getJSONArray("itemIds"));
        if (items.isEmpty()) {
            return null;
        }
        JSONObject mall = new JSONObject(true).fluentPut("title", content.getString("name"))
                .fluentPut("showItems", true)
                .fluentPut("items", state.catalog().page(items, 0, items.size()));
        return wrap(content, mall);
    }

    private static JSONObject wrap(JSONObject content, JSONObject data) {
        return new JSONObject(true).fluentPut("type", content.getIntValue("type"))
                .fluentPut("name", content.getString("name")).fluentPut("index", content.getIntValue("index"))
                .fluentPut("contentId", content.getString("contentId")).fluentPut("data", data);
    }

    /** The catalogue items of these ids that are on sale, in that order. */
    private List<JSONObject> onSale(JSONArray itemIds) {
        List<JSONObject> items = new ArrayList<>();
        for (Object id : itemIds) {
            JSONObject item = state.catalog().item(((Number) id).longValue());
            if (item != null && item.getBooleanValue("onsell")) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The main block: RecommendEntity {"items": CommonPagerBean<Item>}, the chosen items first, then
     * every other item on sale by sales. A sub channel: SearchItemsBean, its items (those of its
     * categories) filtered and sorted as asked, with the filter choices of all its items.
     * Both paged by limit and offset.
     */
    Reply recommendItems(HttpRequest request) {
        JSONObject subChannel = subChannels.getJSONObject(request.param("blockId", ""));
        if (subChannel != null) {
            return subChannelItems(request, subChannel);
        }
        Set<JSONObject> ordered = new LinkedHashSet<>(onSale(recommendIds));
        Catalog.Query query = new Catalog.Query();
        query.sortType = Catalog.SORT_SALES_DOWN;
        ordered.addAll(state.catalog().search(query));
        return Reply.ok(new JSONObject().fluentPut("items", page(new ArrayList<>(ordered), request)));
    }

    private Reply subChannelItems(HttpRequest request, JSONObject subChannel) {
        Catalog catalog = state.catalog();
        Catalog.Query scope = new Catalog.Query();
        scope.categoryIds = longs(subChannel.getJSONArray("categoryIds"));
        List<JSONObject> all = catalog.search(scope);

        Catalog.Query query = new Catalog.Query();
        List<Long> asked = request.ids("categoryIds");
        query.categoryIds = asked.isEmpty() ? scope.categoryIds : asked;
        query.brandIds = request.ids("brandIds");
        query.labelIds = request.ids("labelIds");
        query.inStockOnly = Boolean.parseBoolean(request.param("inStock", "false"));
        query.promotionOnly = Boolean.parseBoolean(request.param("promotion", "false"));
        query.minPrice = decimal(request.param("minPrice"));
        query.maxPrice = decimal(request.param("maxPrice"));
        query.sortType = (int) request.longParam("sortType", Catalog.SORT_DEFAULT);
        List<JSONObject> found = catalog.search(query);
        found.retainAll(all);

        JSONObject choices = filterChoices(all);
        return Reply.ok(new JSONObject(true).fluentPut("categories1st", choices.get("categories"))
                .fluentPut("brands", choices.get("brands")).fluentPut("labelTypes", choices.get("labelTypes"))
                .fluentPut("items", page(found, request)));
    }

    /**
     * The filter choices of some items: {categories (the first levels holding them, with their
     * second and third levels), brands, labelTypes (only the labels some item carries)}.
     */
    private JSONObject filterChoices(List<JSONObject> all) {
        Catalog catalog = state.catalog();
        Set<Long> firstIds = new LinkedHashSet<>();
        Set<Long> brandIds = new LinkedHashSet<>();
        Set<Long> labelIds = new LinkedHashSet<>();
        for (JSONObject item : all) {
            JSONObject category = catalog.category(item.getLongValue("categoryId"));
            while (category != null && category.getLongValue("parentId") != 0) {
                category = catalog.category(category.getLongValue("parentId"));
            }
            if (category != null) {
                firstIds.add(category.getLongValue("id"));
            }
            brandIds.add(item.getLongValue("brandId"));
            labelIds.addAll(longs(item.getJSONArray("labelIds")));
        }
        JSONArray categories = new JSONArray();
        for (long id : firstIds) {
            categories.add(catalog.categoryFilterEntity(catalog.category(id), 2));
        }
        JSONArray brands = new JSONArray();
        for (long id : brandIds) {
            JSONObject brand = catalog.brand(id);
            if (brand != null) {
                brands.add(catalog.brandFilterEntity(brand));
            }
        }
        return new JSONObject(true).fluentPut("categories", categories).fluentPut("brands", brands)
                .fluentPut("labelTypes", catalog.labelTypes(labelIds));
    }

    private static List<Long> longs(JSONArray numbers) {
        List<Long> list = new ArrayList<>();
        if (numbers != null) {
            for (Object number : numbers) {
                list.add(((Number) number).longValue());
            }
        }
        return list;
    }

    /** A price in yuan; none, or not a number, is 0 (no bound). */
    private static double decimal(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** CommonPagerBean<Item>: the items on sale and in stock, the best sellers first. */
    Reply hotItems(HttpRequest request) {
        Catalog.Query query = new Catalog.Query();
        query.inStockOnly = true;
        query.sortType = Catalog.SORT_SALES_DOWN;
        return Reply.ok(page(state.catalog().search(query), request));
    }

    /**
     * CommonPagerBean<Item>: today's dozen items. The catalogue (by item id) is read from a place
     * that moves on by one item each day, so each day recommends a slightly different set.
     */
    Reply dailyRecommend(HttpRequest request) {
        List<JSONObject> all = state.catalog().search(new Catalog.Query());
        all.sort(Comparator.comparingLong(item -> item.getLongValue("itemId")));
        List<JSONObject> today = new ArrayList<>();
        if (!all.isEmpty()) {
            int start = (int) ((state.now() / DAY_MS) % all.size());
            for (int i = 0; i < Math.min(DAILY_SIZE, all.size()); i++) {
                today.add(all.get((start + i) % all.size()));
            }
        }
        return Reply.ok(page(today, request));
    }

    /** MallEntity: the topic's page, with the first page of its items. */
    Reply topic(HttpRequest request) {
        JSONObject topic = topics.get(request.pathVar("stId"));
        if (topic == null) {
            return Reply.fail(-1, "专题不存在");
        }
        JSONObject entity = new JSONObject(true);
        for (String key : new String[] {"topicId", "title", "type", "showCover", "showHtml", "showItems",
                "htmlContent", "tags", "weixinShareTitle", "weixinShareContent"}) {
            entity.put(key, topic.get(key));
        }
        entity.put("coverImg", state.absoluteUrl(topic.getString("coverImg")));
        entity.put("weixinShareImg", state.absoluteUrl(topic.getString("weixinShareImg")));
        entity.put("online", true);
        entity.put("items", page(topicItems(topic, request), request));
        // FilterEntity: the choices of all the topic's items, the categories as the tree the
        // filter screen reads.
        JSONObject filter = filterChoices(state.catalog().search(topicQuery(topic)));
        filter.put("itemCategoryTree", new JSONObject().fluentPut("categories1st", filter.remove("categories")));
        entity.put("itemFilter", filter);
        return Reply.ok(entity);
    }

    /** CommonPagerBean<Item>: a page of the topic's items, filtered and sorted as asked. */
    Reply topicItems(HttpRequest request) {
        JSONObject topic = topics.get(request.pathVar("stId"));
        if (topic == null) {
            return Reply.fail(-1, "专题不存在");
        }
        return Reply.ok(page(topicItems(topic, request), request));
    }

    private List<JSONObject> topicItems(JSONObject topic, HttpRequest request) {
        Catalog.Query query = topicQuery(topic);
        List<Long> categoryIds = request.ids("categoryIds");
        if (!categoryIds.isEmpty()) {
            // Only the asked categories that lie within the topic's own.
            List<JSONObject> within = state.catalog().search(query);
            query.categoryIds = categoryIds;
            List<JSONObject> asked = state.catalog().search(query);
            asked.retainAll(within);
            return sorted(asked, request);
        }
        List<Long> brandIds = request.ids("brandIds");
        if (!brandIds.isEmpty()) {
            query.brandIds = brandIds;
        }
        return sorted(state.catalog().search(query), request);
    }

    private List<JSONObject> sorted(List<JSONObject> items, HttpRequest request) {
        int sortType = (int) request.longParam("sortType", Catalog.SORT_DEFAULT);
        if (sortType == Catalog.SORT_DEFAULT) {
            return items;
        }
        Catalog.Query query = new Catalog.Query();
        query.sortType = sortType;
        List<JSONObject> all = state.catalog().search(query);
        all.retainAll(items);
        return all;
    }

    private static Catalog.Query topicQuery(JSONObject topic) {
        Catalog.Query query = new Catalog.Query();
        List<Long> categoryIds = new ArrayList<>();
        for (Object id : topic.getJSONArray("categoryIds")) {
            categoryIds.add(((Number) id).longValue());
        }
        query.categoryIds = categoryIds;
        return query;
    }

    /** Comma-separated ids; none, or a bad one, gives no id. */

    private JSONObject page(List<JSONObject> items, HttpRequest request) {
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) request.longParam("limit", 20);
        return state.catalog().page(items, offset, limit);
    }
}
