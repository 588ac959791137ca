/*
 * Click handler for the goods image gallery: it puts the view's imageUrls array and the tapped
 * position into a Bundle, starts the "images_details" route through BTRouter, then records an
 * Analytics event, all inside NBSEventTraceEngine tracing.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.os.Bundle;
import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoodsImagesClickListener implements View.OnClickListener{
    final GoodsImagesView imagesView;
    final int position;

    GoodsImagesClickListener(GoodsImagesView imagesView, int position) {
        this.imagesView = imagesView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle bundle = new Bundle();
        // The array is read from the view at click time, so it reflects any URLs set after this
        // listener was built.
        bundle.putStringArray("urls", imagesView.imageUrls);
        bundle.putInt("position", position);
        BTRouter.startAction(imagesView.getContext(), "images_details", bundle);
        // The event is logged only after startAction returns.
        Analytics.onEvent(imagesView.getContext(), "12001");
        NBSEventTraceEngine.onClickEventExit();
    }
}
