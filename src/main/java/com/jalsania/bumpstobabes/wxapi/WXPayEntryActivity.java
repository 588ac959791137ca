package com.jalsania.bumpstobabes.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat Pay's callback screen (the SDK opens wxapi.WXPayEntryActivity of the app): the pay
 * outcome goes to the pay result page as a PayOrderRequest, as the Alipay channel sends it,
 * 0 paid (which the page confirms with the shop) and 1 not paid; then it closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int status = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? 0 : 1;
        EventBus.getDefault().post(new PayOrderRequest(status, "Weixin", ServerTime.getInstance().currentMillis()));
        finish();
    }

    @Override
    public String pageName() {
        return "微信支付回调页";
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
