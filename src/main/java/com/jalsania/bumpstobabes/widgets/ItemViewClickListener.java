/*
 * Handles a tap on an ItemView. When the view holds an item, it opens the item detail route and
 * sends an analytics event with parameters. Both carry the view's spm value when it is present.
 * With no item, the click does nothing beyond the trace hooks.
 */
package com.jalsania.bumpstobabes.widgets;

import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalletra.dc.event.ParamsBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;
import java.util.Map;

class ItemViewClickListener implements View.OnClickListener {

    private final ItemView itemView;

    ItemViewClickListener(ItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (itemView.item != null) {
            // spm reaches the route as JSON in extraParams and reaches analytics in a plain map;
            // both skip it when spm is null.
            ParamsBuilder extra = new ParamsBuilder();
            if (itemView.spm != null) {
                extra.put("", itemView.spm.toString());
            }
            // Same alternating key and value layout as other item-detail routes, with extraParams
            // appended.
            BTRouter.startAction(itemView.getContext(), "itemDetail", new String[]{"itemId", String.valueOf(itemView.item.itemId), "itemName", itemView.item.title, "itemPrice", String.valueOf(itemView.item.price), "itemImage", itemView.item.coverImg, "iconTag", itemView.item.iconTag, "extraParams", extra.toJsonString()});
            Map<String, String> param = new HashMap<>();
            if (itemView.spm != null) {
                param.put("", itemView.spm.toString());
            }
            Analytics.onEventWithParams(itemView.getContext(), "11001", param);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
