/*
 * Network handler for image uploads. onStart and onFinish start and finish a FakeProgress whose
 * ticks reach the caller through UploadProgressForwarder, and results become UploadCallback calls.
 * Each override calls super first to keep the SimpleNetHandler behaviour.
 */
package com.jalsania.bumpstobabes.utils.image;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.UploadedImageBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.progress.FakeProgress;

final class UploadResultHandler extends SimpleNetHandler<UploadedImageBean> {
    final BumpsImageLoader.UploadCallback callback;
    /**
     * Field initialisers run before the constructor body, so the forwarder gets this while
     * callback is still null. It reads callback only later, on progress ticks.
     */
    FakeProgress progressController = new FakeProgress(new UploadProgressForwarder(this));

    UploadResultHandler(BumpsImageLoader.UploadCallback callback){
        this.callback = callback;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg originalMsg, UploadedImageBean result, Object callObj) {
        handleUploadResult(netResult, originalMsg, result, callObj);
    }

    @Override
    public void onStart(Object callObj) {
        super.onStart(callObj);
        progressController.start();
    }

    public void handleUploadResult(NetResult netResult, BTMsg originalMsg, UploadedImageBean result, Object callObj) {
        // Only the url of the parsed bean is passed on.
        callback.onUploadSuccess(result.url);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg originalMsg, Object callObj) {
        callback.onUploadError(netResult);
    }

    @Override
    public void onFinish(Object callObj) {
        super.onFinish(callObj);
        progressController.finish();
    }
}
