/*
 * Sends a decoded QR string to the server and reports the answer through QrScanCallback.
 * requestQrResult issues a GET to /scan.json with the value as qrString, and QrScanResultHandler,
 * holding this model, calls the listener stored here on success or on error.
 */
package com.jalsania.bumpstobabes.qrcode.scan;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.net.BTNetService;

public class QrScanModel {

    QrScanCallback listener;

    public QrScanModel(QrScanCallback listener) {

        this.listener = listener;

    }

    public void requestQrResult(String qrValue) {

        RequestParams params = new RequestParams();

        params.put("qrString", qrValue);

        BTNetService.get("/scan.json", params, new QrScanResultHandler(this));

    }

    public interface QrScanCallback {

        void onScanResult(String param);

        void onScanFailed(NetResult resultData,BTMsg btMsg);

    }
}
