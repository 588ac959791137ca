/*
 * Opens the image viewer when a review thumbnail is tapped, passing every picture URL of that
 * review and the tapped index.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final EvaluationItemView itemView;
    final List urls;
    final int position;

    ImageClickListener(EvaluationItemView itemView, List urls, int position) {
        this.itemView = itemView;
        this.urls = urls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Bundle data = new Bundle();
        // The URLs go in as a String array under "urls" and the index under "position", and the
        // router then starts the "images_details" action.
        data.putStringArray("urls", (String[]) urls.toArray(new String[urls.size()]));
        data.putInt("position", position);
        BTRouter.startAction(itemView.getContext(), "images_details", data);
        NBSEventTraceEngine.onClickEventExit();
    }
}
