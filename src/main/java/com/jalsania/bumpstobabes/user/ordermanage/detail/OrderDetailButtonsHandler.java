/*
 * Runs ellipsis shrinking on the buttons view when it receives message code 1, so that work can be
 * posted to a later turn of the message loop.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.os.Handler;
import android.os.Message;

class OrderDetailButtonsHandler extends Handler {
    final OrderDetailButtonsView buttonsView;

    OrderDetailButtonsHandler(OrderDetailButtonsView buttonsView) {
        this.buttonsView = buttonsView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case 1:
                buttonsView.shrinkEllipsizedText();
                break;
        }
    }
}
