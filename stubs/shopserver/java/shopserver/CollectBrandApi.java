/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The signed-in user's collected brands page (user.collectbrand.CollectBrandPresenter): the brands
 * of the user's collection (DetailStore, where the brand page's collect and cancel put them) and,
 * for an empty collection, the hot brands: those whose items on sale sell most. Collect and
 * cancel are the brand page's endpoints (BrandApi).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CollectBrandApi {

    private final ShopState state;

    CollectBrandApi(ShopState state) {
        this.state = state;
    }

    /** /a/brand/list.json: CollectBrandBean {brands}, the user's collected brands, each marked collected. */
    Reply list(HttpRequest request) {
        JSONArray brands = new JSONArray();
        for (long id : state.details().collectedBrands(request.account)) {
            JSONObject brand = state.catalog().brand(id);
            if (brand != null) {
                brands.add(state.catalog().brandEntity(brand).fluentPut("collect", true));
            }
        }
        return Reply.ok(new JSONObject().fluentPut("brands", brands));
    }

    /** /a/brand/hot_brand.json: CommonPagerBean of Brand, the brands by the sales of their items on sale, most first. */
    Reply hot(HttpRequest request) {
        Map<Long, Integer> sales = new HashMap<>();
        for (JSONObject item : state.catalog().items()) {
            if (item.getBooleanValue("onsell")) {
                sales.merge(item.getLongValue("brandId"), item.getIntValue("salesVolume"), Integer::sum);
            }
        }
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject brand : state.catalog().brands()) {
            if (sales.containsKey(brand.getLongValue("id"))) {
                hot.add(brand);
            }
        }
        hot.sort((a, b) -> Integer.compare(sales.get(b.getLongValue("id")), sales.get(a.getLongValue("id"))));
        int offset = (int) Math.max(0, Math.min(request.longParam("offset", 0), hot.size()));
        int limit = (int) Math.max(1, Math.min(request.longParam("limit", 20), Integer.MAX_VALUE));
        JSONArray datas = new JSONArray();
        for (JSONObject brand : hot.subList(offset, (int) Math.min(hot.size(), (long) offset + limit))) {
            datas.add(state.catalog().brandEntity(brand));
        }
        return Reply.ok(new JSONObject(true).fluentPut("datas", datas).fluentPut("totalCount", hot.size())
                .fluentPut("page", offset / limit + 1).fluentPut("totalPage", (hot.size() + (long) limit - 1) / limit)
                .fluentPut("limit", limit).fluentPut("offset", offset));
    }
}
