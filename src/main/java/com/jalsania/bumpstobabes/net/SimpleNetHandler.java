/*
 * Deprecated base handler for the older NetHandler API that runs shared response handling before
 * the subclass sees the result. onSuccess and onFailure are final: each first passes the NetResult
 * and BTMsg through processNetCommon, then calls onResultSuccess or onResultError. Subclasses take
 * over code or message handling by overriding processResultCode or processPopups to return true.
 * It follows the same steps as NetResultHandler, but over NetResult and BTMsg.
 */
package com.jalsania.bumpstobabes.net;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetHandler;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.ToastUtils;

/**
 * 统一的后台返回处理，处理遇到 -7 的情况，统一弹出Msg 消息
 */
@Deprecated
public abstract class SimpleNetHandler<T extends NetBean> extends NetHandler<T> {

    public SimpleNetHandler() {
        super();
    }

    public SimpleNetHandler(Object tag) {
        super(tag);
    }

    private boolean isHitCache = false;

    @Override public final void onSuccess(NetResult netResult, BTMsg btMsg, T bean, Object o) {
        processNetCommon(netResult, btMsg);
        onResultSuccess(netResult, btMsg, bean, o);
    }

    @Override public final void onFailure(NetResult netResult, BTMsg btMsg, Object o) {
        processNetCommon(netResult, btMsg);
        onResultError(netResult, btMsg, o);
    }

    protected void processNetCommon(NetResult netResult, BTMsg btMsg) {
        if (!processResultCode(netResult.getCode())) {
            switch (netResult.getCode()) {
                // On an authentication failure, the config is reloaded and the session logged out
                // at once. Login opens 500 ms later, from the current activity, or from the
                // application context with a new-task flag when no activity is current.
                case -7://用户认证失败
                    ConfigManager.getInstance ().reload ();
                    UserSession.getInstance().logout();
                    // new Handler() binds to the calling thread's Looper, so this code must run on
                    // a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            BaseActivity activity = BaseActivity.getCurrentActivity();
                            if (activity != null) {
                                BTRouter.startAction(activity, "login");
                            } else {
                                BTRouter.startAction(BumpsApplication.getInstance(), Intent.FLAG_ACTIVITY_NEW_TASK, "login", new String[0]);
                            }
                        }
                    }, 500);
                    break;
                case -2:
                    // A -2 code shows a network-error toast.
                    ToastUtils.showToast("网络异常");
                    break;
            }
        }

        if (!processPopups(netResult.getCode(), btMsg)) {
            // A null message means nothing to show. Returning here skips only the popup step,
            // because code handling is already done.
            if (btMsg == null) {
                return;
            }
            switch (btMsg.type) {
                case 1:
                    BTRouter.startActionWithBumpsUrl(BumpsApplication.getInstance(), "bumps://toast?content=" + Uri.encode(btMsg.content));
                    break;
                case 2:
                    showMessageDialog(btMsg);
                    break;
                case 3:
                    showUpdateDialog(btMsg);
                    break;
            }
        }
    }

    protected boolean processResultCode(int code) {
        return false;
    }
    protected boolean processPopups(int code, BTMsg popups) {
        return false;
    }

    protected void showMessageDialog(BTMsg btMsg) {
        BaseActivity.requestShowMsgDialog(btMsg);
    }

    protected void showUpdateDialog(BTMsg btMsg) {
        BaseActivity.requestShowUpdateDialog(btMsg);
    }

    public abstract void onResultSuccess(NetResult netResult, BTMsg btMsg, T bean, Object o);

    public abstract void onResultError(NetResult netResult, BTMsg btMsg, Object o);

    @Override public void onHitCache(T bean, Object object) {
        super.onHitCache(bean, object);
        // Set after a cache hit and never reset, so it stays true for the rest of this handler's
        // life.
        isHitCache = true;
    }

    /**
     * @return true 表示命中缓存
     */
    public boolean isHitCache() {
        return isHitCache;
    }
}
