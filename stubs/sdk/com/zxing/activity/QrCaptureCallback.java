/*
 * Stand-in for the QR-capture module's callback, which QrScanView implements: the view over the camera
 * preview, the framing rectangle, and the decoded code. With no camera here, no code is ever decoded.
 */
package com.zxing.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.google.zxing.Result;
import com.zxing.decode.DecodeResult;

public interface QrCaptureCallback {

    View createView(Context context);

    RectF getFramingRect(Point viewResolution, Point cameraResolution);

    void onDecodeResult(Result result, DecodeResult decodeResult);
}
