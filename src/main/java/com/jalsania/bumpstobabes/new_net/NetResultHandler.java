/*
 * Base handler for JSON responses that applies app-wide reactions to result codes and server
 * popups before the subclass sees the result. onSuccess and onFailure are final; each runs
 * processNetCommon, then onResultSuccess or onResultFailure. Overriding processResultCode or
 * processPopup to return true replaces the default handling for codes or popups.
 */
package com.jalsania.bumpstobabes.new_net;

import android.net.Uri;
import android.os.Handler;

import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.ToastUtils;

public abstract class NetResultHandler<T> extends JsonResultHandler<T> {

    @Override
    final public void onSuccess(Code code, Popup popup, T object, Object remark) {
        processNetCommon(code, popup);
        onResultSuccess(code, popup, object, remark);
    }


    @Override
    final public void onFailure(Code code, Popup popup, Object remark) {
        processNetCommon(code, popup);
        onResultFailure(code, popup, remark);
    }

    private void processNetCommon(Code code, Popup popup) {
        if (!processResultCode(code)) {
            switch (code.getCode()) {
                // A -7 code reloads config and logs out at once, then opens login after 500 ms.
                // new Handler() needs the calling thread to have a Looper.
                case -7://用户认证失败
                    ConfigManager.getInstance().reload();
                    UserSession.getInstance().logout();
                    new Handler().postDelayed(new LoginRedirectTask(this), 500);
                    break;
                case -2:
                    // A -2 code shows a network-error toast.
                    ToastUtils.showToast("网络异常");
                    break;
            }
        }

        if (!processPopup(code, popup)) {
            if (popup == null) {
                return;
            }
            switch (popup.type) {
                case 1:
                    BTRouter.startActionWithBumpsUrl(BumpsApplication.getInstance(), "bumps://toast?content=" + Uri.encode(popup.content));
                    break;
                case 2:
                    showMessageDialog(popup);
                    break;
                case 3:
                    showUpdateDialog(popup);
                    break;
            }
        }
    }

    /**
     * Set by onCacheHit and never reset in this class, so once true it stays true for this
     * handler.
     */
    private boolean isHitCache = false;

    @Override
    protected void onCacheHit(T bean, Object remark) {
        super.onCacheHit(bean, remark);
        isHitCache = true;
    }

    /**
     * @return true 表示命中缓存
     */
    public boolean isHitCache() {
        return isHitCache;
    }

    /**
     * Return true to skip the built-in -7 and -2 handling.
     */
    protected boolean processResultCode(Code code) {
        return false;
    }

    protected boolean processPopup(Code code, Popup popup) {
        return false;
    }

    private void showUpdateDialog(Popup popup) {
        BaseActivity.requestShowUpdatePopup(popup);
    }

    protected void showMessageDialog(Popup popup) {
        BaseActivity.requestShowPopup(popup);
    }

    protected abstract void onResultSuccess(Code code, Popup popup, T object, Object remark);

    protected abstract void onResultFailure(Code code, Popup popup, Object remark);
}
