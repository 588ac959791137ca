/*
 * Starts a combination-buy load: it shows the loading dialog, sends a GET with itemId, and leaves
 * dismissing the dialog and updating the view to CombinationBuyCallback. Each call sends a new
 * request.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.Map;

public class CombinationBuyPresenter {

    CombinationPresenterView view;

    public CombinationBuyPresenter(CombinationPresenterView view) {
        this.view = view;
    }

    public void loadCombinationBuy(long itemId) {
        BaseActivity.requestShowLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", String.valueOf(itemId));
        RequestClient.get("/a/suit/query_by_itemid.json", params, new CombinationBuyCallback(this));
    }

}
