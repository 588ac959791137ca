/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * My collection (CollectionPresenter, EditModePresenter): the items an account collected on their
 * pages (DetailStore), newest first and paged, and several of them taken out at once.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

final class CollectionApi {

    private final ShopState state;

    CollectionApi(ShopState state) {
        this.state = state;
    }

    Reply list(HttpRequest request) {
        List<Long> ids = new ArrayList<>(state.details().collectedItems(request.account));
        Collections.reverse(ids);
        List<JSONObject> items = new ArrayList<>();
        for (long id : ids) {
            JSONObject item = state.catalog().item(id);
            if (item != null) {
                items.add(item);
            }
        }
        JSONObject page = state.catalog().page(items, (int) request.longParam("offset", 0), (int) request.longParam("limit", 20));
        // Item.collected: 1 collected (edit mode flips it to 2 for a chosen row)
        for (Object item : page.getJSONArray("datas")) {
            ((JSONObject) item).put("collected", 1);
        }
        return Reply.ok(page);
    }

    /** "itemIds": the ids joined by commas (ParamUtil.listToString). */
    Reply deleteItems(HttpRequest request) {
        Set<Long> collected = state.details().collectedItems(request.account);
        collected.removeAll(request.ids("itemIds"));
        return Reply.ok(new JSONObject());
    }
}
