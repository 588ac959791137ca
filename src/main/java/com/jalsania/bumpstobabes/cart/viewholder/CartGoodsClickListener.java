/*
 * Click handler bound to a CartSuitInvalidViewHolder. It reads mEditing and mSku from the holder
 * at click time, so it always acts on the most recent bind. In edit mode it does nothing.
 * Otherwise it routes to itemDetail with the sku's id, name, price in fen and image, then logs
 * analytics event "15002".
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CartGoodsClickListener implements View.OnClickListener {

    final CartSuitInvalidViewHolder holder;

    CartGoodsClickListener(CartSuitInvalidViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Opens item detail. itemPrice is yuan times 100 rounded to whole fen, so 12.5 yuan is sent as
     * "1250".
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each return path calls onClickEventExit, so every onClickEventEnter stays paired with an
        // exit.
        if (holder.mEditing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // 注意这里itemPrice是元为单位，路由中使用的是分来作为单位的
        BTRouter.startAction(v.getContext(), "itemDetail",
                new String[]{
                        "itemId", String.valueOf(holder.mSku.itemId),
                        "itemName", holder.mSku.name,
                        "itemPrice", "" + Math.round(holder.mSku.sellingPriceYuan * 100.0F),
                        "itemImage", holder.mSku.imageUrl
                });
        Analytics.onEvent(v.getContext(), "15002");
        NBSEventTraceEngine.onClickEventExit();
    }
}
