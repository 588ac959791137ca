package com.jalsania.bumpstobabes.share.qq;

import android.widget.Toast;

import com.jalsania.bumpstobabes.R;
import com.jalsania.toast.ToastHelper;
import com.jalsania.utils.AppContext;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Holds the listener that the share screens hand to Tencent.handleResultData for a QQ / QZone
 * share result.
 */
public class QQShareHelper {

    private QQShareHelper() {
    }

    /**
     * Tells the user how the QQ share ended, as WXEntryActivity does for WeChat.
     */
    public static class QQShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            show(R.string.share_success);
        }

        @Override
        public void onError(UiError error) {
            show(R.string.share_fail);
        }

        @Override
        public void onCancel() {
            show(R.string.share_cancel);
        }

        private void show(int msgId) {
            ToastHelper.show(AppContext.getContext().getString(msgId), Toast.LENGTH_SHORT);
        }
    }
}
