package com.jalsania.bumpstobabes.share.qq;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.event.ShareCallback;
import com.tencent.tauth.Tencent;

/**
 * Shares to QQ through the Tencent SDK; only possible while the QQ app is installed.
 */
public class QQShareHandler implements ShareCallback {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Activity activity;

    private Tencent tencent;

    public QQShareHandler(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    /**
     * The share's texts, link and picture go to QQ under ShareData's own keys; the outcome reaches
     * a QQShareListener.
     */
    @Override
    public void handleShare(ShareData shareData) {
        Bundle params = new Bundle();
        params.putString(ShareData.KEY_TITLE, shareData.getTitle());
        params.putString(ShareData.KEY_CONTENT, shareData.getContent());
        params.putString(ShareData.KEY_LINK, shareData.getLink());
        params.putString(ShareData.KEY_IMAGE_URL, shareData.getImageUrl());
        tencent.shareToQQ(activity, params, new QQShareHelper.QQShareListener());
    }

    /**
     * The same test as the login screen's QQ entry: the QQ app's package is installed.
     */
    @Override
    public boolean isAvailable() {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
