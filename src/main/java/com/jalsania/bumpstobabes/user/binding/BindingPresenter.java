/*
 * Runs the flow that ties a third-party login to a phone account. A phone number is checked, SMS
 * captchas are sent and verified with a 60-second resend countdown, and then the account is bound
 * either by phone and password or by the third-party credentials. Each network step shows the
 * loading dialog and passes a callback object that keeps a reference to this presenter. Those
 * callbacks read and call its package-visible members, such as view, alreadyBound, startCountdown
 * and stopCountdown. submitPhone must succeed first, since the captcha and password steps all send
 * the phone it stores.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.common.crypto.PasswordEncryptor;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationCache;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.PasswordValidator;
import com.jalsania.timer.RepeatingTimer;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPresenter implements RepeatingTimer.TimerCallback {
    private Context context;
    /**
     * Assigned only by the BindingView constructor; the PageView constructor sets just pageView.
     */
    BindingView view;
    PageView pageView;

    private String phone = null;
    private String passwordHash = null;
    /**
     * Starts true; submitPhone sets it false only when a different phone replaces one already
     * submitted.
     */
    private boolean newPhone = true;
    /**
     * Set by PhoneCheckCallback around its call to toNextPage and reset right after, so it reads
     * true only while that call runs.
     */
    boolean alreadyBound = false;

    final String loginType;            //登录方式
    private final String accessInfo;    //第三方登录access_token

    int retryCount = 0;

    private AccountBindingApi accountBindingApi;

    private SmsCaptchaApi captchaApi;
    RepeatingTimer captchaTimer;
    /**
     * Seconds left before a resend is allowed; reset to 60 by startCountdown and again when onTick
     * runs past zero.
     */
    int resendCountdown = 60;

    public BindingPresenter(
            Context context,
            PageView view, String loginType, Map<String, String> accessInfoMap) {
        this.context = context;
        this.pageView = view;
        // Converts the platform name to its number as text, e.g. "qq" becomes "2" and an unknown
        // name "0".
        this.loginType = String.valueOf(toLoginType(loginType));
        // Built from the raw name before conversion, since buildThirdPartyParams matches on
        // "wechat", "qq" and "weibo".
        this.accessInfo = buildThirdPartyParams(loginType, accessInfoMap);

        accountBindingApi = new AccountBindingApi();
        captchaApi = new SmsCaptchaApi();
    }

    public BindingPresenter(Context context, BindingView view, String loginType, String accessInfo) {
        this.context = context;
        // A BindingView serves as both the page view and the binding view.
        this.pageView = this.view = view;
        // Both values are kept as given, without the conversion the other constructor does.
        this.loginType = loginType;
        this.accessInfo = accessInfo;

        accountBindingApi = new AccountBindingApi();
        captchaApi = new SmsCaptchaApi();
    }

    public boolean isAlreadyBound() {
        return alreadyBound;
    }

    public String getPhone() {
        return phone;
    }

    public void submitPhone(String phone) {
        // Trim only non-empty input; TextUtils.isEmpty is true for null as well as "", so null
        // falls to the first error branch.
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.trim();
        }

        // Length is checked after trimming, so " 13812345678 " passes while a 10-digit number gets
        // the eleven-digits message.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showError(R.string.text_please_input_eleven_numbers);
        } else if (!isValidPhone(phone)) {
            view.showError(R.string.register_phone_error_format);
        } else {
            // No earlier phone, or the same one again, counts as new; a changed number sets it
            // false.
            if (this.phone == null || this.phone.equals(phone)) {
                newPhone = true;
            } else {
                newPhone = false;
            }

            // Stored before the request because requestCaptcha and every later step read the
            // field.
            this.phone = phone;
            requestCaptcha();
        }
    }

    private void requestCaptcha() {
        BaseActivity.requestShowLoadingDialog();

        // Only the phone check runs here; PhoneCheckCallback moves to the next page, and the SMS
        // is requested through resendCaptcha.
        accountBindingApi.checkPhone(phone, new PhoneCheckCallback(this));
    }

    public boolean isNewPhone() {
        return newPhone;
    }

    public void resendCaptcha() {
        BaseActivity.requestShowLoadingDialog();

        // On success the callback starts the countdown; on failure it stops it and shows 0.
        captchaApi.requestSmsCaptcha(1, phone, new CaptchaSendCallback(this));
    }

    public void verifyCaptcha(String captcha) {
        BaseActivity.requestShowLoadingDialog();

        captchaApi.verifySmsCaptcha(1, phone, captcha, new VerifyCaptchaCallback(this));
    }

    public void bindPassword(String password, String code, boolean isNewPhone) {
        if (!PasswordValidator.isValidPassword(password)) {
            view.showError(R.string.register_password_error_format);
        } else {
            // The encrypted value, not the raw password, is kept in the field and sent.
            passwordHash = PasswordEncryptor.encrypt(password);
            BaseActivity.requestShowLoadingDialog();
            // Chooses between signing in with phone, password and code, or binding the phone
            // through AccountBindingApi.
            if (isNewPhone) {
                UserSession.getInstance().login(phone, passwordHash, code, new PasswordBindCallback(this));
            } else {
                accountBindingApi.bindPhone(phone, passwordHash, code, new PhoneBindCallback(this));
            }
        }
    }

    public void bindThirdParty() {
        BaseActivity.requestShowLoadingDialog();

        // accessInfo is null here when the map constructor was given a null map.
        accountBindingApi.bindThirdPartyAccount(loginType, accessInfo, new ThirdPartyBindCallback(this));
    }

    /** Signs in by the third-party account just bound, so that the session is the user's. */
    final void loginByThirdParty() {
        Map<String, String> params = new HashMap<>();
        params.put("thirtPartyPlat", loginType);
        params.put("paramMapJson", accessInfo);
        UserSession.getInstance().loginWithParams(params, new ThirdPartyLoginCallback(this));
    }

    public void bindAuthorizationCode() {
        // The code comes from the shared AuthorizationCache under key "code"; no loading dialog is
        // shown for this request.
        String code = AuthorizationCache.getInstance().get("code");
        AccountBindingApi api = new AccountBindingApi();
        api.bindAuthCode(code, new AuthCodeCallback(this));
    }

    final void startCountdown() {
        // Created once on first use and reused, ticking every 1000 ms with this presenter as
        // callback.
        if (captchaTimer == null) {
            captchaTimer = new RepeatingTimer(1000L, "CaptchaResending", this);
        }

        // Reset before start so a restart always counts from 60.
        resendCountdown = 60;
        captchaTimer.start();
    }

    final void stopCountdown() {
        if (captchaTimer != null) {
            captchaTimer.stop();
        }

        // Shows 0 whether or not a timer was ever created.
        view.onResendingCounterUpdate(0);
    }

    @Override
    public boolean onTick(RepeatingTimer timer) {
        boolean next;

        // Shows the value before decrementing: from 60 the ticks show 60, 59, ... 0, and the tick
        // that shows 0 drops it to -1, returns false and resets it to 60, 61 ticks in all.
        view.onResendingCounterUpdate(resendCountdown);

        resendCountdown--;
        next = resendCountdown >= 0;

        if (!next) {
            resendCountdown = 60;
        }

        return next;
    }

    private boolean isValidPhone(String phone) {
        // matches() tests the whole string: a 1 followed by exactly ten digits.
        String regex = "1[0-9]{10}";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);

        return matcher.matches();
    }

    public int toLoginType(String type) {
        // wechat 1, qq 2, weibo 3; anything else, null included, stays 0.
        int loginType = 0;
        if ("wechat".equals(type)) {
            loginType = 1;
        } else if ("qq".equals(type)) {
            loginType = 2;
        } else if ("weibo".equals(type)) {
            loginType = 3;
        }

        return loginType;
    }

    public String buildThirdPartyParams(String loginType, Map<String, String> accessInfoMap) {
        // A null map gives null rather than empty JSON.
        if (accessInfoMap == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the keys each platform needs are copied, and only when all of them are present;
            // e.g. qq with access_token but no openId, or an unknown type, leaves the object
            // empty.
            if ("wechat".equals(loginType)) {
                if (accessInfoMap.containsKey("weixinId")) {
                    jsonObject.put("weixinId", accessInfoMap.get("weixinId"));
                }
            } else if ("qq".equals(loginType)) {
                if (accessInfoMap.containsKey("access_token") && accessInfoMap.containsKey("openId")) {
                    jsonObject.put("access_token", accessInfoMap.get("access_token"));
                    jsonObject.put("openId", accessInfoMap.get("openId"));
                }
            } else if ("weibo".equals(loginType)) {
                if (accessInfoMap.containsKey("access_token") && accessInfoMap.containsKey("uid")) {
                    jsonObject.put("access_token", accessInfoMap.get("access_token"));
                    jsonObject.put("uid", accessInfoMap.get("uid"));
                }
            }
        } catch (JSONException e) {
            // A JSONException is logged and whatever was put so far is still returned.
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(jsonObject);
    }
}
