package com.jalsania.bumpstobabes.event;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.share.qq.QQShareHandler;
import com.jalsania.bumpstobabes.share.wechat.WechatShareHandler;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The "share" route: shows the share sheet over the caller and hands the chosen platform's entry of
 * "shareData" to that platform's share helper. The callers build the list one entry per platform,
 * in the sheet's order: WeChat, WeChat moments, Weibo, QQ, QZone. "title"/"subTitle" head the sheet;
 * "mode" = "wechat_share" shares to WeChat at once. The outcome goes back as the activity result and
 * as a ShareCode event (RESULT_OK only when a share was done), which the callers wait for.
 */
public class ShareActivity extends BaseActivity implements SharePopupWindow.OnShareClickListener {

    static final String MODE_WECHAT = "wechat_share";

    private static final int[] PLATFORM_VIEWS = {R.id.layout_platform_weixin, R.id.layout_platform_wxcircle,
            R.id.layout_platform_sina, R.id.layout_platform_qq, R.id.layout_platform_qzone};
    private static final int WEIXIN = 0;
    private static final int WXCIRCLE = 1;
    private static final int QQ = 3;
    private static final int QZONE = 4;

    List<ShareData> mShareDataList = Collections.emptyList();
    SharePopupWindow mSharePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shareData = getIntent().getStringExtra("shareData");
        if (!TextUtils.isEmpty(shareData)) {
            mShareDataList = JSON.parseArray(shareData, ShareData.class);
        }
        if (MODE_WECHAT.equals(getIntent().getStringExtra("mode"))) {
            onShareClick(R.id.layout_platform_weixin);
            return;
        }
        mSharePopupWindow = new SharePopupWindow(this);
        mSharePopupWindow.setTitles(getIntent().getStringExtra("title"), getIntent().getStringExtra("subTitle"));
        mSharePopupWindow.setOnShareClickListener(this);
        // A popup needs the window's token, which the decor view has once it is attached.
        getWindow().getDecorView().post(new ShowSharePopupTask(this));
    }

    @Override
    public void onShareClick(int viewId) {
        int platform = -1;
        for (int i = 0; i < PLATFORM_VIEWS.length; i++) {
            if (PLATFORM_VIEWS[i] == viewId) {
                platform = i;
            }
        }
        // The background and cancel close the sheet without sharing.
        boolean shared = platform >= 0 && platform < mShareDataList.size()
                && share(platform, mShareDataList.get(platform));
        int resultCode = shared ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        if (mSharePopupWindow != null) {
            mSharePopupWindow.dismiss();
        }
        setResult(resultCode);
        EventBus.getDefault().post(new ShareCode(resultCode));
        finish();
    }

    /**
     * Hands the entry to its platform's helper. Only QQ and QZone have one that shares (its
     * listener tells the user how it ended); WeChat's only checks that the app is installed, and
     * Weibo has none, so those shares are not done.
     */
    private boolean share(int platform, ShareData shareData) {
        if (platform == QQ || platform == QZONE) {
            ShareCallback handler = new QQShareHandler(this);
            if (handler.isAvailable()) {
                handler.handleShare(shareData);
                return false;
            }
        } else if ((platform == WEIXIN || platform == WXCIRCLE) && new WechatShareHandler(this).isAvailable()) {
            ToastUtils.showToast(R.string.share_fail);
            return false;
        }
        ToastUtils.showToast(R.string.share_not_installed);
        return false;
    }

    @Override
    public String pageName() {
        return "share";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
