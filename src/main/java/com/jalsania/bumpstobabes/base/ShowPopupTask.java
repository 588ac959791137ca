/*
 * Posted by requestShowPopup; when run, it shows the popup on the current activity only if
 * canShowPopup approves, otherwise the popup is dropped.
 */
package com.jalsania.bumpstobabes.base;

import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

final class ShowPopupTask implements Runnable {

    final Popup popup;

    ShowPopupTask(Popup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (BaseActivity.canShowPopup(popup)) {
            activity.showPopup(popup);
        }
    }

}
