/*
 * Image-loading callback that carries the popup's anchor view, group, content and floor position
 * until the bitmap is ready, then posts them on the default EventBus as a PopupRequest. Start,
 * cancel and failure do nothing, so a failed load never produces a request.
 */
package com.jalsania.bumpstobabes.home.operating.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;

class PopupImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final View view;
    final OperatingGroup group;
    final Operating.OperatingContent content;
    final OperatingGroup.WrapOperatingGroup wrapGroup;
    final int position;
    final OperatingPopupManager manager;

    PopupImageListener(OperatingPopupManager manager, View view, OperatingGroup group, Operating.OperatingContent content,
                          OperatingGroup.WrapOperatingGroup wrapGroup, int position) {
        this.manager = manager;
        this.view = view;
        this.group = group;
        this.content = content;
        this.wrapGroup = wrapGroup;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason b) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // this.view is the anchor captured at construction, not the view parameter the loader
        // passes in.
        de.greenrobot.event.EventBus.getDefault().post(manager.new PopupRequest(this.view, group, content, wrapGroup, position, bitmap));
    }
}
