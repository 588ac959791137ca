/*
 * Click handler for an evaluation's image list: it packs every image URL plus the tapped index
 * into a Bundle and starts the "images_details" route through BTRouter, with NBSEventTraceEngine
 * tracing around it.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class EvaluationImagesClickListener implements View.OnClickListener{
    final ItemDetailEvaluationView view;
    final List imageUrls;
    final int position;

    EvaluationImagesClickListener(ItemDetailEvaluationView view, List imageUrls, int position) {
        this.view = view;
        this.imageUrls = imageUrls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle bundle = new Bundle();
        // The array has the same length as the list, so toArray fills it in place; for example,
        // three URLs and position 1 give a three-element array and index 1.
        String[] urls = new String[imageUrls.size()];
        // The list is raw, so an element that is not a String makes toArray throw
        // ArrayStoreException.
        bundle.putStringArray("urls", (String[]) imageUrls.toArray(urls));
        bundle.putInt("position", position);
        // The "urls" and "position" keys and this route name match GoodsImagesClickListener, so
        // both screens open the same image viewer.
        BTRouter.startAction(this.view.getContext(), "images_details", bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
