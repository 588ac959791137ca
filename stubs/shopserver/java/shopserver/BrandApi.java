/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the brand pages (AllBrandPresenter, BrandDetailPresenter, BrandCollectPresenter):
 * all brands, a brand's detail, its items searched and sorted, the brands like it, and the
 * signed-in user's brand collection (DetailStore), from the catalogue's brands and items.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Set;

final class BrandApi {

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

    /** The brands the request's signed-in user collected; none for a guest. */
    private Set<Long> collected(HttpRequest request) {
        Account account = state.sessionAccount(request.cookie(ShopState.SESSION_COOKIE));
        return account == null ? Set.of() : details.collectedBrands(account);
    }
}
