/*
 * Stand-in for the QR-capture module's capture screen: a subclass names the callback that draws
 * over the camera preview and receives each decoded code. There is no camera here (CameraManager
 * sets nothing up), so the preview stays empty and a code reaches the callback only through
 * decode(), which a caller feeds with the text a camera would have read.
 */
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decode.DecodeResult;

public abstract class CaptureActivity extends Activity {

    private QrCaptureCallback callback;

    /** The callback of this screen: its view is the screen's content. */
    protected abstract QrCaptureCallback createCaptureCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        callback = createCaptureCallback();
        setContentView(callback.createView(this));
    }

    /** Hands a decoded text to the callback, as the module does for each code the camera reads. */
    public void decode(String text) {
        callback.onDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), new DecodeResult(text));
    }
}
