/*
 * Forwards progress ratios from an upload's FakeProgress to its UploadResultHandler's callback,
 * but only when that callback is an UploadProgressCallback.
 */
package com.jalsania.bumpstobabes.utils.image;

import com.jalsania.bumpstobabes.progress.FakeProgress;

class UploadProgressForwarder implements FakeProgress.ProgressListener {
    final UploadResultHandler uploadHandler;

    UploadProgressForwarder(UploadResultHandler uploadHandler){
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onProgress(float progressRatio) {
        // callback is read on every tick, not cached, so this works although the handler creates
        // the forwarder before setting callback.
        if(uploadHandler.callback instanceof BumpsImageLoader.UploadProgressCallback){
            BumpsImageLoader.UploadProgressCallback progressCallback = (BumpsImageLoader.UploadProgressCallback) uploadHandler.callback;
            progressCallback.onUploadProgress(progressRatio);
        }
    }
}
