/*
 * A hideable panel that lets the user share an order with another payer over WeChat or QQ. The
 * subclass OtherPayView_ binds the root, WeChat and QQ views and routes each of their clicks to
 * handleClick. A root click hides the panel; a platform click builds share data from the order
 * provider set with setProvider. show and hide only toggle visibility.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.ShareData;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.event.ShareCallback;
import com.jalsania.bumpstobabes.event.share.OtherPayShareBuilder;
import com.jalsania.bumpstobabes.share.qq.QQShareHandler;
import com.jalsania.bumpstobabes.share.wechat.WechatShareHandler;
import com.jalsania.bumpstobabes.utils.ToastUtils;

public class OtherPayView extends FrameLayout {
    private OrderInfoProvider provider;

    protected View weixinView;

    protected View qqView;

    public OtherPayView(Context context) {
        this(context, null);
    }

    public OtherPayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProvider(OrderInfoProvider provider) {
        this.provider = provider;
    }

    /**
     * Root clicks hide the panel without building share data. For the platform ids, the share data
     * stays null when no provider is set, so the app-installed check still runs and may show a
     * toast, but nothing is shared.
     */
    public void handleClick(View view) {
        if (view.getId() == R.id.mViewRoot) {
            hide();
        } else {
            ShareData shareData = null;
            if (provider != null) {
                shareData = OtherPayShareBuilder.buildOtherPayShare(getContext(), provider.getItemTradeType(), provider.getOrderId());
            }

            // handle other pay click event.
            switch (view.getId()) {
                case R.id.layout_platform_weixin:
                    if (!new WechatShareHandler(getContext()).isAvailable()) {
                        ToastUtils.showToast(getContext().getString(R.string.share_app_not_installed, getContext().getString(R.string.share_platform_wechat)));
                        return;
                    }

                    if (shareData != null) {
                        // WeChat sharing goes through the router with the share data serialised to
                        // JSON by fastjson, while QQ sharing hands the object straight to its
                        // handler.
                        BTRouter.startAction(getContext(), "share", "mode", "wechat_share", "shareData", JSON.toJSONString(shareData));
                    }
                    break;
                case R.id.layout_platform_qq:
                    // The context is cast to Activity here, so a QQ click needs the view to live
                    // inside an Activity.
                    ShareCallback shareHandler = new QQShareHandler((Activity) getContext());
                    if (!shareHandler.isAvailable()) {
                        ToastUtils.showToast(getContext().getString(R.string.share_app_not_installed, getContext().getString(R.string.share_platform_qq)));
                        return;
                    }

                    if (shareData != null) {
                        shareHandler.handleShare(shareData);
                    }
                    break;
            }
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public interface OrderInfoProvider {
        String getOrderId();
        String getItemTradeType();
    }
}
