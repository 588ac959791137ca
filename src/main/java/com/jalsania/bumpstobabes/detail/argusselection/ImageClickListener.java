/*
 * When the SKU thumbnail is tapped, opens the image detail screen through the router with the
 * SKU's image URLs, using the owning popup's context.
 */
package com.jalsania.bumpstobabes.detail.argusselection;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImageClickListener implements View.OnClickListener {
    final SelectionPopupWindow owner;
    final String[] urls;

    ImageClickListener(SelectionPopupWindow window, String[] images) {
        owner = window;
        urls = images;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle bundle = new Bundle();
        bundle.putStringArray("urls", urls);
        // Always starts the viewer at the first image, which is the one shown in the thumbnail.
        bundle.putInt("position", 0);
        BTRouter.startAction(owner.context, "images_details", bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
