/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The one catalogue every area answers from (state.catalog()), seeded from
 * shopserver/catalog.json: categories in three levels, brands (with their initial letter),
 * warehouses (cross-border or not), item labels ("tags") and items with their SKUs (property
 * values, price, stock). Prices are in fen, as the app's entities hold them. It looks things up,
 * searches (keyword, category, brand, label, stock, promotion, price range, sort), pages, and
 * writes the app's fastjson entities (Category, Item, FilterItemEntity, brands). Stock is the
 * only part that changes.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Catalog {

    static final String DATA_FILE = "shopserver/catalog.json";

    /** Sort orders of the app's FilterView.FilterItem (sortType): 0 as stored, 1 best sellers first, ... */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_SALES_DOWN = 1;
    public static final int SORT_PRICE_DOWN = 2;
    public static final int SORT_PRICE_UP = 3;
    public static final int SORT_SALES_UP = 4;

    private final ShopState state;
    private final JSONArray firstCategories;
    private final Map<Long, JSONObject> categories = new LinkedHashMap<>();
    private final Map<Long, JSONObject> brands = new LinkedHashMap<>();
    private final Map<Long, JSONObject> warehouses = new LinkedHashMap<>();
    private final JSONArray labelTypes;
    private final Map<Long, JSONObject> labels = new LinkedHashMap<>();
    private final Map<Long, JSONObject> items = new LinkedHashMap<>();
    private final Map<Long, JSONObject> skus = new LinkedHashMap<>();
    private final Map<Long, JSONObject> itemOfSku = new LinkedHashMap<>();

    Catalog(ShopState state) throws IOException {
        this.state = state;
        JSONObject data = readData();
        firstCategories = data.getJSONArray("categories");
        indexCategories(firstCategories);
        for (JSONObject brand : objects(data.getJSONArray("brands"))) {
            brands.put(brand.getLongValue("id"), brand);
        }
        for (JSONObject warehouse : objects(data.getJSONArray("warehouses"))) {
            warehouses.put(warehouse.getLongValue("id"), warehouse);
        }
        labelTypes = data.getJSONArray("labelTypes");
        for (JSONObject type : objects(labelTypes)) {
            for (JSONObject label : objects(type.getJSONArray("labels"))) {
                labels.put(label.getLongValue("id"), label);
            }
        }
        for (JSONObject item : objects(data.getJSONArray("items"))) {
            items.put(item.getLongValue("itemId"), item);
            for (JSONObject sku : objects(item.getJSONArray("skus"))) {
                skus.put(sku.getLongValue("skuId"), sku);
                itemOfSku.put(sku.getLongValue("skuId"), item);
            }
        }
    }

    private static JSONObject readData() throws IOException {
        try (InputStream in = Catalog.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    private void indexCategories(JSONArray level) {
        for (JSONObject category : objects(level)) {
            categories.put(category.getLongValue("id"), category);
            indexCategories(category.getJSONArray("categories"));
        }
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    // --- look-ups ---

    public List<JSONObject> firstCategories() {
        return objects(firstCategories);
    }

    public JSONObject category(long id) {
        return categories.get(id);
    }

    public List<JSONObject> children(JSONObject category) {
        return objects(category.getJSONArray("categories"));
    }

    /** The third-level categories at or under the given one (any level); empty for an unknown id. */
    public Set<Long> thirdLevelIds(long categoryId) {
        Set<Long> ids = new HashSet<>();
        JSONObject category = categories.get(categoryId);
        if (category != null) {
            collectThirdLevel(category, ids);
        }
        return ids;
    }

    private void collectThirdLevel(JSONObject category, Set<Long> ids) {
        if (category.getIntValue("level") >= 3) {
            ids.add(category.getLongValue("id"));
        }
        for (JSONObject child : children(category)) {
            collectThirdLevel(child, ids);
        }
    }

    public Collection<JSONObject> brands() {
        return brands.values();
    }

    public JSONObject brand(long id) {
        return brands.get(id);
    }

    public JSONObject warehouse(long id) {
        return warehouses.get(id);
    }

    public JSONObject warehouseOf(JSONObject item) {
        return warehouses.get(item.getLongValue("warehouseId"));
    }

    /** The label types (ItemLabelTypeV2: id, labelTypeName, labels) as stored. */
    public JSONArray labelTypes() {
        return labelTypes;
    }

    /** The label types holding any of the labels, each with only those labels. */
    public JSONArray labelTypes(Collection<Long> labelIds) {
        JSONArray filtered = new JSONArray();
        for (JSONObject type : objects(labelTypes)) {
            JSONArray labels = new JSONArray();
            for (JSONObject label : objects(type.getJSONArray("labels"))) {
                if (labelIds.contains(label.getLongValue("id"))) {
                    labels.add(label);
                }
            }
            if (!labels.isEmpty()) {
                filtered.add(((JSONObject) type.clone()).fluentPut("labels", labels));
            }
        }
        return filtered;
    }

    public JSONObject label(long id) {
        return labels.get(id);
    }

    public Collection<JSONObject> items() {
        return items.values();
    }

    public JSONObject item(long itemId) {
        return items.get(itemId);
    }

    public JSONObject sku(long skuId) {
        return skus.get(skuId);
    }

    public JSONObject itemOfSku(long skuId) {
        return itemOfSku.get(skuId);
    }

    /** The SKU of a code (skuCode, e.g. the bar code a QR scan or a search by code names); null when none. */
    public JSONObject skuByCode(String code) {
        for (JSONObject sku : skus.values()) {
            if (sku.getString("skuCode").equalsIgnoreCase(code)) {
                return sku;
            }
        }
        return null;
    }

    public List<JSONObject> skusOf(JSONObject item) {
        return objects(item.getJSONArray("skus"));
    }

    // --- stock and prices ---

    public int stock(long skuId) {
        JSONObject sku = skus.get(skuId);
        return sku == null ? 0 : sku.getIntValue("stock");
    }

    /** Takes count pieces off a SKU's stock; false (and nothing taken) when fewer are left. */
    public boolean takeStock(long skuId, int count) {
        JSONObject sku = skus.get(skuId);
        if (sku == null || count < 0 || sku.getIntValue("stock") < count) {
            return false;
        }
        sku.put("stock", sku.getIntValue("stock") - count);
        return true;
    }

    /** Puts pieces back (a cancelled order, a return). */
    public void returnStock(long skuId, int count) {
        JSONObject sku = skus.get(skuId);
        if (sku != null && count > 0) {
            sku.put("stock", sku.getIntValue("stock") + count);
        }
    }

    public boolean inStock(JSONObject item) {
        for (JSONObject sku : skusOf(item)) {
            if (sku.getIntValue("stock") > 0) {
                return true;
            }
        }
        return false;
    }

    public long minPrice(JSONObject item) {
        long min = Long.MAX_VALUE;
        for (JSONObject sku : skusOf(item)) {
            min = Math.min(min, sku.getLongValue("price"));
        }
        return min == Long.MAX_VALUE ? 0 : min;
    }

    public long maxPrice(JSONObject item) {
        long max = 0;
        for (JSONObject sku : skusOf(item)) {
            max = Math.max(max, sku.getLongValue("price"));
        }
        return max;
    }

    /** The market price shown struck through: the highest original price of the SKUs. */
    public long marketPrice(JSONObject item) {
        long max = 0;
        for (JSONObject sku : skusOf(item)) {
            max = Math.max(max, sku.getLongValue("originalPrice"));
        }
        return max;
    }

    /** A SKU's name from its property values, e.g. "1段 900g" or "粉色 S". */
    public String skuName(JSONObject sku) {
        JSONObject item = itemOfSku(sku.getLongValue("skuId"));
        JSONObject props = sku.getJSONObject("props");
        StringBuilder name = new StringBuilder();
        for (JSONObject property : objects(item.getJSONArray("properties"))) {
            String valueId = props.getString(property.getString("id"));
            for (JSONObject value : objects(property.getJSONArray("values"))) {
                if (value.getString("id").equals(valueId)) {
                    name.append(name.length() == 0 ? "" : " ").append(value.getString("name"));
                }
            }
        }
        return name.toString();
    }

    // --- search ---

    /** What a search asks for; null or empty fields do not filter. */
    public static final class Query {
        public String keyword;
        /** Categories of any level: an item matches when its third-level category is at or under one. */
        public Collection<Long> categoryIds;
        public Collection<Long> brandIds;
        /** An item matches when it carries any of them. */
        public Collection<Long> labelIds;
        public boolean inStockOnly;
        public boolean promotionOnly;
        /** Price bounds in yuan (as the filter screen sends them); 0 or less is no bound. */
        public double minPrice;
        public double maxPrice;
        public int sortType = SORT_DEFAULT;
    }

    public List<JSONObject> search(Query query) {
        Set<Long> thirdLevel = null;
        if (query.categoryIds != null && !query.categoryIds.isEmpty()) {
            thirdLevel = new HashSet<>();
            for (long id : query.categoryIds) {
                thirdLevel.addAll(thirdLevelIds(id));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items.values()) {
            if (!item.getBooleanValue("onsell")
                    || thirdLevel != null && !thirdLevel.contains(item.getLongValue("categoryId"))
                    || !isEmpty(query.brandIds) && !query.brandIds.contains(item.getLongValue("brandId"))
                    || !isEmpty(query.labelIds) && !carriesAny(item, query.labelIds)
                    || query.inStockOnly && !inStock(item)
                    || query.promotionOnly && !item.getBooleanValue("promotion")
                    || query.minPrice > 0 && minPrice(item) < query.minPrice * 100
                    || query.maxPrice > 0 && minPrice(item) > query.maxPrice * 100
                    || !matches(item, query.keyword)) {
                continue;
            }
            found.add(item);
        }
        Comparator<JSONObject> order = order(query.sortType);
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private static boolean isEmpty(Collection<Long> ids) {
        return ids == null || ids.isEmpty();
    }

    private static boolean carriesAny(JSONObject item, Collection<Long> labelIds) {
        for (Object id : item.getJSONArray("labelIds")) {
            if (labelIds.contains(((Number) id).longValue())) {
                return true;
            }
        }
        return false;
    }

    /** Each word of the keyword must be found in the item's titles, brand, category or labels. */
    private boolean matches(JSONObject item, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String text = searchText(item);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private String searchText(JSONObject item) {
        StringBuilder text = new StringBuilder(item.getString("title")).append(' ')
                .append(item.getString("titleEn")).append(' ');
        JSONObject brand = brands.get(item.getLongValue("brandId"));
        if (brand != null) {
            text.append(brand.getString("nameCn")).append(' ').append(brand.getString("nameEn")).append(' ');
        }
        for (JSONObject category = categories.get(item.getLongValue("categoryId")); category != null;
                category = categories.get(category.getLongValue("parentId"))) {
            text.append(category.getString("name")).append(' ');
        }
        for (Object id : item.getJSONArray("labelIds")) {
            JSONObject label = labels.get(((Number) id).longValue());
            if (label != null) {
                text.append(label.getString("labelName")).append(' ');
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private Comparator<JSONObject> order(int sortType) {
        switch (sortType) {
            case SORT_SALES_DOWN:
                return Comparator.comparingInt((JSONObject item) -> -item.getIntValue("salesVolume"));
            case SORT_SALES_UP:
                return Comparator.comparingInt((JSONObject item) -> item.getIntValue("salesVolume"));
            case SORT_PRICE_UP:
                return Comparator.comparingLong(this::minPrice);
            case SORT_PRICE_DOWN:
                return Comparator.comparingLong((JSONObject item) -> -minPrice(item));
            default:
                return null;
        }
    }

    /** CommonPagerBean {datas, totalCount, page, totalPage, limit, offset} of one page of Item entities. */
    public JSONObject page(List<JSONObject> found, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, found.size()));
        int size = limit > 0 ? limit : 20;
        JSONArray datas = new JSONArray();
        for (JSONObject item : found.subList(from, Math.min(found.size(), from + size))) {
            datas.add(itemEntity(item));
        }
        return new JSONObject(true).fluentPut("datas", datas).fluentPut("totalCount", found.size())
                .fluentPut("page", from / size + 1).fluentPut("totalPage", (found.size() + size - 1) / size)
                .fluentPut("limit", size).fluentPut("offset", from);
    }

    // --- the app's entities ---

    /** entity.Category: the category with its sub-categories down to depth more levels (0: none). */
    public JSONObject categoryEntity(JSONObject category, int depth) {
        JSONObject entity = new JSONObject(true);
        for (String key : new String[] {"id", "name", "nameEn", "parentId", "level"}) {
            entity.put(key, category.get(key));
        }
        entity.put("imgUrl", state.absoluteUrl(category.getString("imgUrl")));
        if (depth > 0) {
            JSONArray subs = new JSONArray();
            for (JSONObject child : children(category)) {
                subs.add(categoryEntity(child, depth - 1));
            }
            entity.put("categories", subs);
        }
        return entity;
    }

    /** entity.Item as lists show it (prices from the SKUs, brand detail, warehouse name, stock). */
    public JSONObject itemEntity(JSONObject item) {
        JSONObject entity = new JSONObject(true);
        for (String key : new String[] {"itemId", "title", "shortTitle", "titleEn", "description", "brandId",
                "iconTag", "salesVolume", "collectCnt", "onsell"}) {
            entity.put(key, item.get(key));
        }
        entity.put("price", minPrice(item));
        entity.put("minPrice", minPrice(item));
        entity.put("maxPrice", maxPrice(item));
        entity.put("marketPrice", marketPrice(item));
        entity.put("instock", inStock(item));
        entity.put("coverImg", state.absoluteUrl(item.getString("coverImg")));
        JSONArray images = new JSONArray();
        for (Object image : item.getJSONArray("images")) {
            images.add(state.absoluteUrl((String) image));
        }
        entity.put("itemImages", images);
        JSONObject brand = brands.get(item.getLongValue("brandId"));
        if (brand != null) {
            entity.put("brandDetail", new JSONObject(true).fluentPut("id", brand.getLongValue("id"))
                    .fluentPut("nameCn", brand.getString("nameCn")).fluentPut("nameEn", brand.getString("nameEn"))
                    .fluentPut("logo", state.absoluteUrl(brand.getString("logo")))
                    .fluentPut("country", brand.getString("country"))
                    .fluentPut("countryImg", state.absoluteUrl(brand.getString("countryImg")))
                    .fluentPut("backImg", state.absoluteUrl(brand.getString("backImg"))));
        }
        JSONObject warehouse = warehouseOf(item);
        if (warehouse != null) {
            entity.put("warehouseName", warehouse.getString("name"));
        }
        return entity;
    }

    /** FilterEntity.FilterItemEntity of a brand (id, name, nameEn). */
    public JSONObject brandFilterEntity(JSONObject brand) {
        return new JSONObject(true).fluentPut("id", brand.getIntValue("id")).fluentPut("name", brand.getString("nameCn"))
                .fluentPut("nameEn", brand.getString("nameEn"));
    }

    /** FilterEntity.FilterItemEntity of a category with its children down to depth more levels. */
    public JSONObject categoryFilterEntity(JSONObject category, int depth) {
        JSONObject entity = new JSONObject(true).fluentPut("id", category.getIntValue("id"))
                .fluentPut("name", category.getString("name")).fluentPut("nameEn", category.getString("nameEn"));
        if (depth > 0) {
            JSONArray children = new JSONArray();
            for (JSONObject child : children(category)) {
                children.add(categoryFilterEntity(child, depth - 1));
            }
            entity.put("children", children);
        }
        return entity;
    }

    /** entity.net.brand.Brand (brandId, logo, nameEn, nameCn). */
    public JSONObject brandEntity(JSONObject brand) {
        return new JSONObject(true).fluentPut("brandId", brand.getIntValue("id"))
                .fluentPut("logo", state.absoluteUrl(brand.getString("logo")))
                .fluentPut("nameEn", brand.getString("nameEn")).fluentPut("nameCn", brand.getString("nameCn"));
    }
}
