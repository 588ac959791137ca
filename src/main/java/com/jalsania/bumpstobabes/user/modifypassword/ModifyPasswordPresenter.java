/*
 * Checks the fields of a password change and, when they pass, posts the change request. Checks run
 * in order and stop at the first failure: empty old password, empty new password, then the new
 * password's format. Each failure goes to the view as a string resource. Input that passes is
 * encrypted and sent with the captcha, and the response goes to a ChangePasswordHandler that
 * reports back through the same view.
 */
package com.jalsania.bumpstobabes.user.modifypassword;

import android.text.TextUtils;

import com.jalsania.common.crypto.PasswordEncryptor;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.PasswordValidator;

public class ModifyPasswordPresenter {
    /**
     * Package-private so ChangePasswordHandler can call back into the view.
     */
    ModifyPasswordView view;

    public interface ModifyPasswordView {
        void onModifySuccess();
        void onModifyFail(int messageResId);
        void onModifyFail(String message);
        void onShowImageCaptcha();
    }

    public ModifyPasswordPresenter(ModifyPasswordView view) {
        this.view = view;
    }

    public void submitChange(String oldPassword, String newPassword, String imageCaptchaValue) {
        // e.g. old "abc" with new "" fails on the second check, and no request is sent.
        if (TextUtils.isEmpty(oldPassword)) {
            view.onModifyFail(R.string.modify_password_old_empty);
        } else if (TextUtils.isEmpty(newPassword)) {
            view.onModifyFail(R.string.modify_password_new_empty);
        } else if (!PasswordValidator.isValidPassword(newPassword)) {
            view.onModifyFail(R.string.register_password_error_format);
        } else {
            String account = UserSession.getInstance().currentUser.phone;
            RequestParams requestParams = new RequestParams();
            requestParams.add("oldPwd", PasswordEncryptor.encrypt(oldPassword));
            requestParams.add("newPwd", PasswordEncryptor.encrypt(newPassword));
            // The captcha goes unencrypted and may be an empty string when the captcha row was
            // never shown.
            requestParams.add("imgCaptcha", imageCaptchaValue);

            BTNetService.post("/a/account/change_pwd_by_old_pwd.json", requestParams, new ChangePasswordHandler(this));
        }
    }
}
