/*
 * Runs the password-reset flow for the activity. It checks the phone format and asks the account
 * service to verify the number, requests and checks SMS captchas, validates and encrypts the new
 * password before submitting it with the captcha, and counts down the resend wait. phoneNumber is
 * stored by requestCaptcha once the format check passes, and the resend, verify and reset calls
 * reuse it. Each of these four calls shows the loading dialog and passes a callback object that
 * holds this presenter.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.user.manager.PasswordManager;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;
import com.jalsania.bumpstobabes.utils.PasswordValidator;
import com.jalsania.common.crypto.PasswordEncryptor;
import com.jalsania.timer.RepeatingTimer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码的Presenter通过管理用户输入输入的手机号和密码，来与服务器进行交互，并将与服务器交互的结果返回给Activity。
 */
public class ForgetPasswordPresenter implements RepeatingTimer.TimerCallback {

    /**
     * 验证码发送的间隔时间（s）
     */
    public static final int REQUEST_CAPTCHA_WAIT_TIME = 60;
    /**
     * The last number that passed the format check; it stays null until then.
     */
    public String phoneNumber = null;
    protected ForgetPasswordActivity activity = null;
    protected String encryptedPassword = null;
    protected PasswordManager accountService;
    protected SmsCaptchaApi verificationService;
    protected RepeatingTimer countdownTimer;
    /**
     * Seconds still to report. It is set to 60 by startCountdown and reset to 60 when a run ends
     * in onTick.
     */
    protected int countdown = REQUEST_CAPTCHA_WAIT_TIME;
    /**
     * True when the number just submitted equals the one submitted before; it is read through
     * isSameNumber.
     */
    private boolean sameNumber = false;
    int retryCount = 0;

    public ForgetPasswordPresenter(ForgetPasswordActivity activity) {
        this.activity = activity;
        accountService = new PasswordManager();
        verificationService = new SmsCaptchaApi();
    }

    /**
     * 检查手机号合法后，向服务器提交该手机号；成功后进入下一页；
     *
     * @param phoneNumber 用户输入的手机号
     */
    public void requestCaptcha(String phoneNumber) {
        if (!isValidPhone(phoneNumber)) {
            activity.showError(R.string.register_phone_error_format);
        } else {
            // Example: submitting "13800000000" twice sets the flag on the second call, while the
            // first call or a different number clears it.
            if (ForgetPasswordPresenter.this.phoneNumber != null && ForgetPasswordPresenter.this.phoneNumber.equals(phoneNumber)) {
                sameNumber = true;
            } else {
                sameNumber = false;
            }
            this.phoneNumber = phoneNumber;
            BaseActivity.requestShowLoadingDialog();
            accountService.verifyPhone(phoneNumber, new SendCaptchaCallback(this));
        }
    }

    public boolean isSameNumber() {
        return sameNumber;
    }

    /**
     * 重发短信验证码的请求；本函数将向服务器申请发送短信验证码；
     */
    public void resendCaptcha() {
        BaseActivity.requestShowLoadingDialog();
        verificationService.requestSmsCaptcha(2, phoneNumber, new ResendCaptchaCallback(this));
    }

    /**
     * 向服务器验证用户输入的短信验证码；忘记密码功能
     *
     * @param captcha 用户输入的短信验证码
     */
    public void verifyCaptcha(String captcha) {
        BaseActivity.requestShowLoadingDialog();
        verificationService.verifySmsCaptcha(2, phoneNumber, captcha, new VerifyCaptchaCallback(this));
    }

    /**
     * 移入忘记密码输入新密码页面
     */
    public void goToNextPage() {
        activity.toNextPage();
    }

    /**
     * 向服务器再次验证短信验证码，并提交所设置密码；
     *
     * @param password 用户设置的密码
     * @param captcha  经过验证的短信验证码
     */
    public void resetPassword(String password, String captcha) {
        if (!PasswordValidator.isValidPassword(password)) {
            activity.showError(R.string.register_password_error_format);
        } else {
            // Only the encrypted form of the password is kept and sent.
            encryptedPassword = PasswordEncryptor.encrypt(password);
            BaseActivity.requestShowLoadingDialog();
            accountService.changePassword(phoneNumber, this.encryptedPassword, captcha, new ResetPasswordCallback(this));
        }
    }

    /**
     * 开始验证码重发的倒计时；
     */
    final void startCountdown() {
        if (countdownTimer == null) {
            // The timer is created once and reused. Each start resets countdown first, so
            // restarting mid-run begins again from 60.
            countdownTimer = new RepeatingTimer(1000L, "CaptchaResending", this);
        }
        countdown = REQUEST_CAPTCHA_WAIT_TIME;
        countdownTimer.start();
    }

    /**
     * 停止验证码重发的倒计时；
     */
    final void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        // Reports 0 to the activity even when no timer was ever created.
        activity.onResendingCounterUpdate(0);
    }

    @Override
    public boolean onTick(RepeatingTimer timer) {
        // The current value is reported before it is decremented. Starting from 60, the ticks
        // report 60, 59 and so on down to 0. On that 61st tick countdown becomes -1, the run ends
        // and the count returns to 60.
        activity.onResendingCounterUpdate(countdown);
        countdown--;
        boolean running = countdown >= 0;
        if (!running) {
            countdown = REQUEST_CAPTCHA_WAIT_TIME;
        }
        return running;
    }

    private boolean isValidPhone(String phoneNumber) {
        // A full match is required: a 1 followed by exactly ten digits. "13800000000" passes,
        // while ten digits or any extra character fails.
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }
}
