/*
 * Receives the result of QQ authorization. On completion it reads the token, expiry and openid
 * from the JSON and hands them to the Tencent instance. It then starts a profile request, whose
 * fields the inner listener copies into AuthorizationCache, and posts a code-0 event with the
 * token and open id. Errors post -2 and cancels post -1, each with a failure toast. A successful
 * sign-in posts code 0, then code 1 if the profile arrives.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QqAuthListener implements IUiListener {

    private Context context;
    private Tencent tencentAuth;
    
    /**
     * Builds its own Tencent instance, separate from the one in QqPlatformHandler.
     */
    public QqAuthListener(Context context) {
        this.context = context;
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }
    
    private void showResult(int msgId, int errorCode, String plat) {
        notifyResult(msgId, errorCode, plat, null);
    }
    
    /**
     * A msgId of -1 means no toast; the event is posted in every case.
     */
    private void notifyResult(int msgId, int errorCode, String plat, Map<String, String> extras) {
        if (msgId != -1) {
            ToastUtils.showToast(msgId);
        }
        EventBus.getDefault().post(new AuthorizationEvent(errorCode, plat, extras));
    }

    @Override
    public void onComplete(Object authResult) {
        JSONObject obj = (JSONObject)authResult;
        
        // A missing key or parse error is swallowed, and the code below still runs with whatever
        // the Tencent instance already holds.
        try {
            String token = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            String openId = obj.getString("openid");
            // The values are handed over only when all three are non-empty.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencentAuth.a(token, expires);
                tencentAuth.a(openId);
            }
        } catch (Exception e) {
            
        }
        
        UserInfo info = new UserInfo(context, this.tencentAuth.d());
        info.a(new QqUserInfoListener(context));
        
        // Subscribers receive the keys access_token and openId in extras.
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("access_token", tencentAuth.b());
        extras.put("openId", tencentAuth.c());
        notifyResult(-1, 0, "qq", extras);
    }

    @Override
    public void onError(UiError uiError) {
        showResult(R.string.authorize_fail, -2, "qq");
    }

    @Override
    public void onCancel() {
        showResult(R.string.authorize_fail, -1, "qq");
    }

    /**
     * Copies every field of the profile JSON into AuthorizationCache under its own key,
     * overwriting earlier values, then posts a code-1 event. A field whose read throws is logged
     * and skipped.
     */
    class QqUserInfoListener implements IUiListener {

        private Context context;
        
        private AuthorizationCache cache;
        
        public QqUserInfoListener(Context context) {
            this.context = context;
            this.cache = AuthorizationCache.getInstance();
        }
        
        @Override
        public void onComplete(Object info) {
            JSONObject obj = (JSONObject) info;
            
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    cache.put(key, obj.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            EventBus.getDefault().post(new AuthorizationEvent(1, "qq"));
        }

        /**
         * Profile errors and cancels post nothing, so subscribers see only the earlier code-0
         * event.
         */
        @Override
        public void onError(UiError error) {
            
        }

        @Override
        public void onCancel() {
            
        }
        
    }

}
