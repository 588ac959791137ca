/*
 * Receives WeChat SDK callbacks after a share. On creation it builds and registers the API object
 * and hands it the launching intent, and onNewIntent hands it any later intent. The SDK then calls
 * onReq or onResp, and onResp turns the result code into a string resource, shows it as a toast
 * and closes the activity.
 */
package com.jalsania.bumpstobabes.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享，回调页面
 * 使用方式：activity实现IWXAPIEventHandler接口，并实现代码中的两个方法
 */

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set in initWechatShare and reused by onNewIntent, so each later intent reaches this same
     * handler.
     */
    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWechatShare();
    }

    private void initWechatShare() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Dispatches the intent that started the activity, so a result delivered at launch still
        // reaches onResp.
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the launch intent.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("baseReq = [" + baseReq + "]");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        System.out.println("baseResp = [" + baseResp + "]");

        // Final and assigned in every branch, including default, so each result code yields
        // exactly one resource id.
        final int shareResult;
        switch (baseResp.errCode) {
            // 分享成功
            case BaseResp.ErrCode.ERR_OK:
                shareResult = R.string.share_success;
                break;
            // 用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareResult = R.string.share_cancel;
                break;
            // 分享失败
            case -4:
                shareResult = R.string.share_fail;
                break;
            // 未知
            default:
                shareResult = R.string.share_unknown;
                break;
        }

        ToastUtils.showToast(shareResult);
        // Closes the page after every response, whatever the code.
        finish();
    }

    @Override
    public String pageName() {
        return "微信分享回调页";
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
