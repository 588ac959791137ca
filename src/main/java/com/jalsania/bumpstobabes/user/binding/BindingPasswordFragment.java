/*
 * Collects a password and, when asked, an image captcha. The OK button is enabled only when the
 * visible fields are filled, and the values go with mLogin to the host through commitPassword.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * The password page of binding: for a phone that has an account (login) its password, otherwise
 * the new account's password; an image captcha row shows when the server asks for one. The host
 * must implement PasswordDelegate.
 */
public class BindingPasswordFragment extends BindingBaseFragment {

    /**
     * Chooses the tip text and is passed through to commitPassword; newInstance sets it from the
     * builder argument.
     */
    protected boolean mLogin;

    protected EditText mEditTextPassword;
    protected TextView mTextViewTip;
    protected TextView mButtonOK;
    protected RelativeLayout mLayoutCaptcha;
    protected EditText mEditTextCaptcha;
    protected BumpsImageView mButtonImageCaptcha;

    protected PasswordDelegate mDelegate = null;

    public static BindingPasswordFragment newInstance(boolean login) {
        return BindingPasswordFragment_.builder().mLogin(login).create();
    }

    protected void onOKClick() {
        // A hidden captcha row sends null rather than stale text.
        String captcha = mLayoutCaptcha.getVisibility() != View.GONE ? mEditTextCaptcha.getText().toString() : null;
        mDelegate.commitPassword(this, mEditTextPassword.getText().toString(), captcha, mLogin);
    }

    protected void onImageCaptchaClick() {
        BumpsImageLoader.displayWithQueryParams(mButtonImageCaptcha, null);
    }

    protected void afterTextChange(TextView textView, Editable editable) {
        enableButtonIfNeed();
    }

    protected void init() {
        // The row starts hidden, so the OK check below depends on the password only.
        mLayoutCaptcha.setVisibility(View.GONE);
        mTextViewTip.setText(mLogin ? R.string.binding_password_login_tip : R.string.binding_password_new_tip);
        enableButtonIfNeed();
    }

    public void showImageCaptcha() {
        mLayoutCaptcha.setVisibility(View.VISIBLE);
        // Loads an image for the now visible row and re-checks the button, which stays disabled
        // until a captcha is typed.
        onImageCaptchaClick();
        enableButtonIfNeed();
    }

    private void enableButtonIfNeed() {
        // For example, with the row visible, password "abc" and the captcha empty, captchaMissing
        // is true and OK is disabled; with the row gone, only the password counts.
        boolean captchaMissing = mLayoutCaptcha.getVisibility() != View.GONE && TextUtils.isEmpty(mEditTextCaptcha.getText());
        mButtonOK.setEnabled(!captchaMissing && !TextUtils.isEmpty(mEditTextPassword.getText()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement PasswordDelegate.
        mDelegate = (PasswordDelegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the page starts and puts the keyboard on the password field.
        KeyboardHelper.show(mEditTextPassword);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title only while attached, when mDelegate is set.
        if (isAdded()) {
            mDelegate.showTitle(getString(R.string.binding_password));
        }
    }

    public interface PasswordDelegate extends BaseDelegate {

        /** login: the phone has an account, which signs in with this password. */
        void commitPassword(BaseFragment fragment, String password, String imageCaptcha, boolean login);
    }
}
