/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the item detail (ItemDetailPresenter, ItemCollectPresenter, ArriveAlertPresenter,
 * EvaluationRepository, CombinationBuyPresenter) and of the pick-X-of-N pages (XSelectNPresenter,
 * MultiXSelectNPresenter), computed from the catalogue (state.catalog()), the cart rules
 * (suits and pick-N discounts of cart.json) and DetailStore (collections, arrival alerts,
 * evaluations of detail.json).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class DetailApi {

    static final int CODE_BAD_INPUT = -1;
    /** BTResultCode: the item can't be had (unknown, off sale). */
    static final int CODE_ITEM_ERROR = -16;

    private final ShopState state;
    private final Catalog catalog;
    private final DetailStore details;

    DetailApi(ShopState state) {
        this.state = state;
        this.catalog = state.catalog();
        this.details = state.details();
    }

    // --- combination buy ---

    /**
     * /a/suit/query_by_itemid.json: CombinationBuyEntity {suits}, the suits of cart.json that hold
     * the item, each a plan of its items with the suit's SKU and count as the one choice.
     */
    Reply suits(HttpRequest request) {
        long itemId = longParam(request, "itemId");
        JSONArray plans = new JSONArray();
        for (JSONObject suit : Catalog.objects(state.carts().rules().getJSONArray("suits"))) {
            boolean holds = false;
            for (JSONObject part : Catalog.objects(suit.getJSONArray("skus"))) {
                JSONObject item = catalog.itemOfSku(part.getLongValue("skuId"));
                holds |= item != null && item.getLongValue("itemId") == itemId;
            }
            if (holds) {
                plans.add(plan(suit));
            }
        }
        return Reply.ok(new JSONObject(true).fluentPut("suits", plans));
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

    static long longParam(HttpRequest request, String name) {
        try {
            return Long.parseLong(request.param(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
