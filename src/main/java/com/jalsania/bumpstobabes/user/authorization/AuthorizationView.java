/*
 * FrameLayout showing sign-in entries for Weibo, WeChat and QQ, with a binding tip and a title.
 * Its view fields are assigned by AuthorizationView_ after inflation, so the methods that touch
 * them can only run after that. A tap goes to onPlatformClick, which hands the platform name to a
 * PlatformLauncher. The launcher starts the matching handler, and results arrive later as
 * AuthorizationEvents on the EventBus, not through this view. In mode 2 the view labels each
 * platform as bind or rebind from the server's binding status.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.user.BindingStatus;
import com.jalsania.bumpstobabes.utils.AppUtils;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.List;

public class AuthorizationView extends FrameLayout{
    protected View bindingLayout;
    
    protected TextView bindingTipView;
    
    protected View wechatLayout;
    
    protected View qqLayout;
    
    protected TextView weiboStatusView;
    
    protected TextView wechatStatusView;
    
    protected TextView qqStatusView;
    
    protected TextView titleView;
    
    /**
     * Defaults to 1; only the value 2 lets updateBindingStatus change any labels.
     */
    private int mode = 1;
    
    /**
     * The launcher builds a fresh platform handler on every tap.
     */
    private PlatformLauncher platformLauncher = new PlatformLauncher();
    
    public AuthorizationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public AuthorizationView(Context context) {
        this(context, null);
    }

    public AuthorizationView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }
    
    // Hides the login entries of apps that are not installed
    protected void updateLoginButtons() {
        // Also sets the entry back to visible when the app is present, so calling this again after
        // an install restores it.
        if (!AppUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
            wechatLayout.setVisibility(View.GONE);
        } else {
            wechatLayout.setVisibility(View.VISIBLE);
        }
        if (!AppUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
            qqLayout.setVisibility(View.GONE);
        } else {
            qqLayout.setVisibility(View.VISIBLE);
        }
    }
    
    public void setMode(int mode) {
        this.mode = mode;
    }
    
    /**
     * Ignored unless mode is 2 and the list has at least three entries. Each entry's numeric
     * platform is turned into a string and passed to updateBindingState.
     */
    public void updateBindingStatus(List<BindingStatus> thirdPartyBindings) {
        if (mode == 2) {
            if (thirdPartyBindings != null) {
                if(thirdPartyBindings.size() >= 3) {
                    for(BindingStatus status : thirdPartyBindings) {
                        updateBindingState(status.binding, String.valueOf(status.thirdPartyPlat));
                    }
                }
            }
        }
    }
    
    public void updateBindingState(boolean binding, String thirdPartyPlat){
        
        // A non-numeric string returns before any label changes. Ids 1, 2 and 3 update the WeChat,
        // QQ and Weibo labels, and any other id is ignored. For example, binding=true with "2"
        // sets the QQ label to the rebinding text.
        int plat = 0;
        
        try {
            plat = Integer.parseInt(thirdPartyPlat);
        } catch (NumberFormatException e) {
            return;
        }
        
        switch (plat) {
            case 3:
                weiboStatusView.setText(binding ? R.string.rebinding : R.string.binding);
                break;
            case 1:
                wechatStatusView.setText( binding ? R.string.rebinding : R.string.binding );
                break;
            case 2:
                qqStatusView.setText( binding ? R.string.rebinding : R.string.binding );
                break;
        }
    }
    
    /**
     * Dispatches on the tapped layout's id. Weibo always launches, while WeChat and QQ re-check
     * their package and show a toast instead of launching when it is missing. The context is cast
     * to Activity, so the view has to live in an Activity context.
     */
    public void onPlatformClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutWeibo:
                platformLauncher.launch((Activity) getContext(), "weibo", null);
                break;
            case R.id.mLayoutWechat:
                if (AppUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                    platformLauncher.launch((Activity) getContext(), "wechat", null);
                } else {
                    ToastUtils.showToast("\u60a8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
                }
                break;
            case R.id.mLayoutQQ:
                if (AppUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                    platformLauncher.launch((Activity) getContext(), "qq", null);
                } else {
                    ToastUtils.showToast("\u60a8\u6ca1\u6709\u5b89\u88c5QQ");
                }
                break;
            default :
                break;
        }
    }
    
    /**
     * A null or empty tip hides the whole binding area instead of showing blank text.
     */
    public void setTipText(String tip) {
        if (TextUtils.isEmpty(tip)) {
            bindingLayout.setVisibility(View.GONE);
        } else {
            bindingTipView.setText(tip);
            bindingLayout.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * Null or empty text leaves the current title in place.
     */
    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }
}
