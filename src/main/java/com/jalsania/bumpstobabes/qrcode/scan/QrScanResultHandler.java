/*
 * Receives the /scan.json response for a QrScanModel and turns it into one of the two callbacks on
 * that model's listener.
 */
package com.jalsania.bumpstobabes.qrcode.scan;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.QRAction;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class QrScanResultHandler extends SimpleNetHandler<QRAction> {

    final QrScanModel owner;

    QrScanResultHandler(QrScanModel model) {

        owner = model;

    }

    @Override
    public void onResultSuccess(NetResult data, BTMsg btMsg, QRAction bean, Object obj) {

        // The handler's type argument makes the layer parse the answer into a QRAction.
        dispatchResult(data, btMsg, bean, obj);

    }

    public void dispatchResult(NetResult data, BTMsg msg, QRAction beanType, Object obj) {

        // Picks one string by priority: the parsed bean's action, else the message content, else
        // the result detail; when all three are null no callback fires at all.
        if (beanType != null) {

            owner.listener.onScanResult(beanType.action);

        } else if (msg != null) {

            owner.listener.onScanResult(msg.content);

        } else if (data != null) {

            owner.listener.onScanResult(data.getDetail());

        }
    }

    @Override
    public void onResultError(NetResult data, BTMsg btMsg, Object obj) {
        // Errors are handed on unchanged, with both the result and the message.
        owner.listener.onScanFailed(data,btMsg);

    }
}
