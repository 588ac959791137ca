/*
 * Opens the item detail route for the bound Item, then records the click twice: once as an
 * analytics event and once as an ad click carrying the channel tag. setItem must be called before
 * any click, since onClick reads the item's fields with no null check. The event name and callback
 * are optional setters applied at click time.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 跳转商详
 */
public class ItemDetailClickListener implements View.OnClickListener {
    private Context context;
    private Item item;
    private String eventName = "";
    private ChannelTag clickCallback;

    public ItemDetailClickListener(Context context) {
        this.context = context;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Route extras are a flat array of alternating keys and string values; numbers are
        // converted with String.valueOf.
        BTRouter.startAction(context, "itemDetail", new String[]{"itemId", String.valueOf(item.itemId), "itemName", item.title, "itemPrice", String.valueOf(item.price), "itemImage", item.coverImg, "iconTag", item.iconTag});
        Analytics.onEvent(context, eventName);
        // clickCallback stays null unless setCallback was called, and it is passed on as is.
        AdStatistics.trackClick(context, eventName, null, clickCallback);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setCallback(ChannelTag clickCallback) {
        this.clickCallback = clickCallback;
    }
}
