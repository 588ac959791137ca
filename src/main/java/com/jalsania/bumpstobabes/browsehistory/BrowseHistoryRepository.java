/*
 * Reads and writes browse-history records in a local DAO and calls the server's item-history
 * endpoints. Local records are serialised into a JSON array of objects with itemId and accessTime
 * and sent as the itemHistoryParamsStr query parameter. The server uses them either to merge the
 * records after login or to assemble a page of history for a user who is not logged in.
 */
package com.jalsania.bumpstobabes.browsehistory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.browsehistory.detail.storage.BrowseHistoryDao;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseHistoryRepository {

    private BrowseHistoryDao dataSource;

    public BrowseHistoryRepository() {
        dataSource = new BrowseHistoryDao(BumpsApplication.getInstance().getBaseContext());
    }

    void deleteItem(String itemId) {
        // Stores the id with the current server time rather than the device clock.
        dataSource.saveItem(itemId, ServerTime.getInstance().currentMillis());
    }

    void clear() {
        dataSource.clear();
    }

    void mergeToServer(NetResultHandler callback) {
        // Every stored record is sent, so two records give a two-element array. The store is
        // cleared only by the caller's callback on success.
        List<BrowseHistoryItem> all = dataSource.queryAll();
        JSONArray array = new JSONArray();
        for (BrowseHistoryItem historyItem : all) {
            JSONObject obj = new JSONObject();
            obj.put("itemId", historyItem.item.itemId);
            obj.put("accessTime", historyItem.accessTime);
            array.add(obj);
        }
        Map<String, String> p = new HashMap<>();
        p.put("itemHistoryParamsStr", array.toJSONString());
        RequestClient.get("/a/item_history/merge.json", p, callback);
    }

    public boolean isEmpty() {
        // A count2 result of zero or less counts as empty.
        return dataSource.count2() <= 0;
    }

    public void fetchAssembled(Map<String, String> p, NetResultHandler<CommonPagerBean<BrowseHistoryItem>> callback) {
        // Only the records queryRecent returns are sent. The parameter is added to the caller's
        // map, which also carries limit and offset.
        List<BrowseHistoryItem> all = dataSource.queryRecent();
        JSONArray array = new JSONArray();
        for (BrowseHistoryItem historyItem : all) {
            JSONObject obj = new JSONObject();
            obj.put("itemId", historyItem.item.itemId);
            obj.put("accessTime", historyItem.accessTime);
            array.add(obj);
        }
        p.put("itemHistoryParamsStr", array.toJSONString());
        RequestClient.get("/a/item_history/assem.json", p, callback);
    }

    public void fetchHistory(Map<String, String> p, NetResultHandler<CommonPagerBean<BrowseHistoryItem>> callback) {
        RequestClient.get("/a/item_history.json", p, (ResponseCallback) callback);
    }

}
