package com.jalsania.bumpstobabes.qrcode.scan;

import android.text.TextUtils;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.zxing.activity.CaptureActivity;
import com.zxing.activity.QrCaptureCallback;

/**
 * 扫一扫 (route qr_scan_page): the camera capture with QrScanView over it. A decoded code is sent
 * to the server; its answer's action is opened and the scan screen closes, a failure is shown
 * and the screen stays for another scan.
 */
public class QrScanActivity extends CaptureActivity implements QrScanView.QrScanListener {

    @Override
    protected QrCaptureCallback createCaptureCallback() {
        return new QrScanView(this);
    }

    @Override
    public void onQueryQRString() {
        ToastUtils.showToast(R.string.qr_scan_querying);
    }

    @Override
    public void onQueryQRStringSuccess() {
        finish();
    }

    @Override
    public void onQueryQRStringFail(NetResult resultData, BTMsg btMsg) {
        String message = btMsg != null ? btMsg.content : null;
        if (TextUtils.isEmpty(message) && resultData != null) {
            message = resultData.getDetail();
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.qr_scan_failed);
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onBack() {
        finish();
    }
}
