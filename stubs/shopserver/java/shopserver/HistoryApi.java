/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Browse history (BrowseHistoryRepository, BrowseHistoryEditPresenter): an account's viewed items
 * (each item page it asks for, DetailApi), newest first, paged as BrowseHistoryItem {accessTime,
 * item}; a guest's history, kept on the phone, is assembled from the items it names, and merged
 * into the account's after a sign-in.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HistoryApi {

    private final ShopState state;
    /** Account id to (item id to the latest access time). */
    private final Map<Long, Map<Long, Long>> histories = new HashMap<>();

    HistoryApi(ShopState state) {
        this.state = state;
    }

    private Map<Long, Long> of(Account account) {
        return histories.computeIfAbsent(account.id, id -> new LinkedHashMap<>());
    }

    /** {itemId, accessTime} entries of "itemHistoryParamsStr", as the phone keeps them. */
    private static Map<Long, Long> sent(HttpRequest request) {
        Map<Long, Long> entries = new LinkedHashMap<>();
        JSONArray array = JSON.parseArray(request.param("itemHistoryParamsStr", "[]"));
        for (int i = 0; i < array.size(); i++) {
            JSONObject entry = array.getJSONObject(i);
            entries.merge(entry.getLongValue("itemId"), entry.getLongValue("accessTime"), Math::max);
        }
        return entries;
    }

    /** One page of the entries, newest first; items no longer in the catalogue are left out. */
    private JSONObject page(Map<Long, Long> entries, HttpRequest request) {
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(entries.entrySet());
        sorted.sort(Map.Entry.<Long, Long>comparingByValue(Comparator.reverseOrder()));
        List<JSONObject> items = new ArrayList<>();
        Map<Long, Long> times = new HashMap<>();
        for (Map.Entry<Long, Long> entry : sorted) {
            JSONObject item = state.catalog().item(entry.getKey());
            if (item != null) {
                items.add(item);
                times.put(entry.getKey(), entry.getValue());
            }
        }
        JSONObject page = state.catalog().page(items, (int) request.longParam("offset", 0), (int) request.longParam("limit", 20));
        JSONArray datas = new JSONArray();
        for (Object entity : page.getJSONArray("datas")) {
            long itemId = ((JSONObject) entity).getLongValue("itemId");
            datas.add(new JSONObject(true).fluentPut("accessTime", times.get(itemId)).fluentPut("item", entity));
        }
        return page.fluentPut("datas", datas);
    }

    /** The account viewed the item now. */
    void viewed(Account account, long itemId) {
        of(account).put(itemId, state.now());
    }

    Reply history(HttpRequest request) {
        return Reply.ok(page(of(request.account), request));
    }

    Reply assemble(HttpRequest request) {
        return Reply.ok(page(sent(request), request));
    }

    /** The guest's entries join the account's; an item seen on both keeps the later time. */
    Reply merge(HttpRequest request) {
        Map<Long, Long> history = of(request.account);
        sent(request).forEach((itemId, time) -> history.merge(itemId, time, Math::max));
        return Reply.ok(null);
    }

    Reply delete(HttpRequest request) {
        Map<Long, Long> history = of(request.account);
        for (long id : request.ids("itemIds")) {
            history.remove(id);
        }
        return Reply.ok(null);
    }
}
