/*
 * Drives the QR scan screen: it builds the camera overlay, receives decoded text from the capture
 * layer and asks QrScanModel what that text means. The outer QrScanListener is told when a query
 * starts, succeeds or fails, and when back is pressed. On success the server's answer is opened
 * through BTRouter with the context saved by createView, so createView must run before any result
 * arrives.
 */
package com.jalsania.bumpstobabes.qrcode.scan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.google.zxing.Result;
import com.zxing.activity.QrCaptureCallback;
import com.zxing.decode.DecodeResult;

/**
 * 扫描二维码的view
 */
public class QrScanView implements QrCaptureCallback, QrScanModel.QrScanCallback {

    private View rootView;

    private Context context;

    private ObjectAnimator lineAnimator;

    private QrScanModel qrModel;

    QrScanListener listener;

    private View backButton;

    public QrScanView(QrScanListener listener) {

        this.listener = listener;

        qrModel = new QrScanModel(this);

    }

    @Override
    public View createView(Context context) {

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_qr_code_scan, null);

        View scanLine = rootView.findViewById(R.id.mQrScanLine);

        backButton = rootView.findViewById(R.id.mImageViewBack);

        backButton.setOnClickListener(new QrScanBackListener(this));

        // The line slides down by the frame height and back up within one 5000 ms linear cycle,
        // repeated indefinitely.
        lineAnimator = ObjectAnimator.ofFloat(scanLine, "TranslationY", 0, context.getResources().getDimensionPixelSize(R.dimen.qr_scan_frame_height), 0);

        lineAnimator.setRepeatMode(-1);
        lineAnimator.setRepeatCount(ValueAnimator.INFINITE);

        lineAnimator.setInterpolator(new LinearInterpolator());
        lineAnimator.setDuration(5000);

        lineAnimator.start();

        // Kept for onScanResult, which needs it to route the server's answer.
        this.context = context;

        return rootView;

    }

    @Override
    public RectF getFramingRect(Point viewResolution, Point cameraResolution) {

        // 扫描区域为整个相机分辨率范围
        int x0 = 0;
        int y0 = 0;

        // The view resolution is not used; a 1920x1080 camera gives RectF(0, 0, 1920, 1080), the
        // whole picture.
        return new RectF(x0, y0, cameraResolution.x, cameraResolution.y);

    }


    @Override
    public void onDecodeResult(Result result, DecodeResult decodeResult) {

        // The listener hears that a query started before the request goes out.
        listener.onQueryQRString();

        qrModel.requestQrResult(decodeResult.getText().toString());

    }

    @Override
    public void onScanResult(String param) {

        // Routing happens first, and only then is the listener told the query succeeded.
        BTRouter.startActionWithBumpsUrl(context, param);

        listener.onQueryQRStringSuccess();

    }

    @Override
    public void onScanFailed(NetResult resultData,BTMsg msg) {

        listener.onQueryQRStringFail(resultData,msg);

    }

    public interface QrScanListener {
        void onQueryQRString();

        void onQueryQRStringSuccess();

        void onQueryQRStringFail(NetResult resultData,BTMsg btMsg);

        void onBack();

    }
}
