/*
 * Drives registration for one view. The phone is validated and checked by the server, an optional
 * invitation code is checked, an SMS captcha is sent and verified, and the account is then created
 * with an encrypted password. Each network step shows the loading dialog and passes its result to
 * a small callback class that reads and writes this presenter's package-visible fields. The phone
 * stored by a successful submitPhone is reused by the captcha and register calls, so submitPhone
 * must succeed first. The resend countdown runs on a one-second repeating timer that uses this
 * presenter as its tick callback.
 */
package com.jalsania.bumpstobabes.user.register;

import android.content.Context;
import android.text.TextUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.user.manager.RegisterManager;
import com.jalsania.bumpstobabes.user.session.SmsCaptchaApi;
import com.jalsania.bumpstobabes.utils.PasswordValidator;
import com.jalsania.common.crypto.PasswordEncryptor;
import com.jalsania.timer.RepeatingTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class RegisterPresenter implements RepeatingTimer.TimerCallback {

    protected RegisterView view = null;

    protected RegisterManager userService;
    protected SmsCaptchaApi captchaService;

    /**
     * Set only after the phone passes both format checks in sendSmsCode; the later captcha and
     * register requests send this value.
     */
    protected String phone = null;
    /**
     * Holds only a code the server has verified; it is cleared when the user confirms going on
     * without one.
     */
    protected String invitationCode = null;

    protected RepeatingTimer resendTimer;
    protected int resendCountdown = 60;
    protected String encryptedPassword = null;

    /**
     * True when the latest submitted phone equals the phone stored before it, and false on the
     * first submission, when no phone is stored yet.
     */
    private boolean phoneUnchanged = false;

    private Context context;

    public RegisterPresenter(RegisterView view, Context context) {
        this.view = view;
        this.context = context;
        userService = new RegisterManager();
        captchaService = new SmsCaptchaApi();
    }

    public String getPhone() {
        return phone;
    }

    public void submitPhone(final String phone, final String invitationCode) {
        sendSmsCode(phone, invitationCode);
    }

    /**
     * Empty input skips verification and goes on with no code. A code containing anything other
     * than ASCII letters and digits opens the error dialog without a server call.
     */
    final void checkInvitationCode(final String invitationCode) {
        if(!TextUtils.isEmpty(invitationCode)) {
            if (!isInvitationCodeValid(invitationCode)) {
                showErrorDialog(R.string.register_invitation_code_format_error);
                return;
            }
            verifyInvitationCode(invitationCode);
        } else {
            this.invitationCode = null;
            goToNextPage();
        }
    }

    private void verifyInvitationCode(String invitationCode) {
        BaseActivity.requestShowLoadingDialog();
        userService.verifyInvitationCode(invitationCode, new InvitationCodeVerifyHandler(this, invitationCode));
    }

    /**
     * The first button is registered with no handler. The second uses ClearInvitationListener to
     * drop the code and continue.
     */
    void showErrorDialog(int resourceId) {
        BTDialog dialog = new BTDialog(context);
        dialog.setContent(context.getString(resourceId));
        dialog.addButton(R.string.continue_input, 0, null);
        dialog.addButton(R.string.confirm, 1, new ClearInvitationListener(this));
        dialog.show();
    }

    private void sendSmsCode(String phone, final String invitationCode) {
        // The phone is trimmed before the length check, so leading or trailing spaces do not count
        // toward the eleven digits.
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.trim();
        }
        if (TextUtils.isEmpty(phone) || (phone.length() != 11)) {
            view.showError(R.string.text_please_input_eleven_numbers);
            return;
        }
        // The pattern requires a leading 1 followed by ten digits, so an eleven-digit number that
        // starts with 2 passes the length check but fails here.
        if (!isPhoneValid(phone)) {
            view.showError(R.string.register_phone_error_format);
            return;
        }

        this.phoneUnchanged = this.phone != null && this.phone.equals(phone);
        this.phone = phone;

        BaseActivity.requestShowLoadingDialog();
        userService.verifyRegister(this.phone, new PhoneSendCallback(this, invitationCode));
    }

    final void goToNextPage() {
        view.toNextPage();
    }

    public boolean isPhoneUnchanged() {
        return this.phoneUnchanged;
    }


    // ===========================================================
    // sms captcha
    // ===========================================================

    public void sendSmsCaptcha() {
        BaseActivity.requestShowLoadingDialog();
        // Sends the stored phone, so this needs an earlier successful submitPhone.
        // verifySmsCaptcha passes the same first argument, 1.
        captchaService.requestSmsCaptcha(1, this.phone, new CaptchaSendCallback(this));
    }

    public void verifySmsCaptcha(String smsCaptcha) {
        BaseActivity.requestShowLoadingDialog();
        captchaService.verifySmsCaptcha(1, this.phone, smsCaptcha, new CaptchaVerifyCallback(this));
    }

    // ===========================================================
    // register
    // ===========================================================
    public void register(String password, String smsCaptcha) {
        if (!PasswordValidator.isValidPassword(password)) {
            view.showError(R.string.register_password_error_format);
            return;
        }

        // Only the encrypted form is kept and sent; the plain password is not stored.
        this.encryptedPassword = PasswordEncryptor.encrypt(password);

        // register
        BaseActivity.requestShowLoadingDialog();
        // Sends the verified invitation code, which is null when none was given or it was cleared.
        userService.register(phone, invitationCode, encryptedPassword, smsCaptcha, new RegisterResultHandler(this));
    }

    /**
     * RegisterResultHandler counts code -11 failures here; on the third one it shows the image
     * captcha and resets this count to 0.
     */
    int imageCaptchaFailures = 0;

    // ===========================================================
    // resending
    // ===========================================================
    final void startResendCountdown() {
        // The timer is created once and reused. Each start resets the count to 60 before starting
        // the timer again.
        if (this.resendTimer == null) {
            resendTimer = new RepeatingTimer(1000L, "CaptchaResending", this);
        }
        resendCountdown = 60;
        resendTimer.start();
    }

    final void stopResendCountdown() {
        if (resendTimer != null) {
            resendTimer.stop();
        }
        // Reports 0 to the view even when no timer was ever created.
        view.onResendingCounterUpdate(0);
    }

    @Override
    public boolean onTick(RepeatingTimer timer) {
        // The value is reported before it is decremented, so the view sees 60, 59 … 0 over 61
        // ticks. After 0 is shown, the method returns false and resets the count to 60 for the
        // next start.
        view.onResendingCounterUpdate(resendCountdown);

        resendCountdown--;

        boolean continuing = resendCountdown >= 0;
        if (!continuing) {
            resendCountdown = 60;
        }
        return continuing;
    }

    private boolean isPhoneValid(String phone) {
        Pattern p = Pattern.compile("1[0-9]{10}");
        return p.matcher(phone).matches();
    }

    public boolean isInvitationCodeValid(final String invitationCode) {
        // An empty string matches, because the pattern allows zero characters.
        final boolean validFormat = invitationCode.matches("[0-9a-zA-Z]*");
        return validFormat;
    }

    public void loadRegisterSuccessOperating(){
        Map<String, String> params = new HashMap<>();
        params.put("aliasNames", "AndRegisterSuccess");
        // OperatingLoadCallback passes the first entry returned for this alias to the view.
        RequestClient.get("/a/oper/list.json", params, new OperatingLoadCallback(this));
    }

}
