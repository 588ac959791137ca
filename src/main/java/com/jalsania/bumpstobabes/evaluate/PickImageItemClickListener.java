/*
 * Routes taps on a slot's content image and delete icon to PickImageItem's onContentClick and
 * onDeleteClick by view id, wrapped in NBSEventTraceEngine tracing.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.util.Log;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 点击了照片部分
 */
class PickImageItemClickListener implements View.OnClickListener {
    final PickImageItem item;

    PickImageItemClickListener(PickImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (item.listener == null) {
            Log.d(PickImageItem.TAG, "onPickImageListener is null");
            // The exit call on this early return keeps every traced enter paired with an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Taps from any other view id are ignored.
        switch (v.getId()) {
            case R.id.imageViewContent:
                item.onContentClick();
                break;
            case R.id.imageViewDelete:
                item.onDeleteClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
