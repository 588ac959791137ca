/*
 * Login form logic: it reads username, password and an optional captcha, keeps the login button
 * enabled only while the input passes the length checks, and shows each clear icon only while its
 * field is focused and non-empty. User actions go to mDelegate, which is the host activity cast in
 * onAttach, so the host must implement LoginActionListener. View fields are filled by the
 * LoginFragment_ subclass, which newInstance returns and which calls init after binding. The
 * captcha row starts hidden until showImageCaptcha is called.
 */
package com.jalsania.bumpstobabes.user.login;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationView;
import com.jalsania.bumpstobabes.user.authorization.PlatformLauncher;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.text.StringUtils;
import com.jalsania.widgets.image.BumpsImageView;

public class LoginFragment extends BaseFragment implements PlatformLauncher.AuthorizationTipListener {
    /**
     * Holds a username given before the views exist. init copies it into the field.
     */
    protected String mUsername;

    public static LoginFragment newInstance() {
        return new LoginFragment_();
    }

    /**
     * Set only between onAttach and onDetach. Every click callback goes through it.
     */
    public LoginActionListener mDelegate = null;

    public interface LoginActionListener {
        /**
         * 点击登录按钮
         */
        void onLoginClick(BaseFragment fromFragment, String username, String password, String captcha);

        /**
         * 点击快速注册按钮
         */
        void onQuickRegisterClick(BaseFragment fromFragment);

        /**
         * 点击忘记密码
         */
        void onForgetPasswordClick(BaseFragment fromFragment);

    }
    private PlatformLauncher mAuthService;

    protected ScrollView mScrollView;
    protected EditText mEditTextLoginUsername;
    protected EditText mEditTextLoginPassword;
    protected TextView mButtonLogin;
    protected TextView mTextViewQuickRegister;
    protected TextView mTextViewForgetPassword;
    protected ImageView mImageViewAvatar;
    protected RelativeLayout mLayoutCaptcha;
    protected EditText mEditTextCaptcha;
    protected BumpsImageView mImageButtonCaptcha;
    protected ImageView mImageViewDeleteUserName;
    protected ImageView mImageViewDeletePassword;
    protected AuthorizationView mAuthorizationView;


    protected void onLoginClick() {
        String captcha = null;
        // The captcha is sent only while its row is visible, and null otherwise. Username and
        // password are sent untrimmed.
        if (mLayoutCaptcha.getVisibility() == View.VISIBLE) {
            captcha = mEditTextCaptcha.getText().toString().trim();
        }

        mDelegate.onLoginClick(this,
                mEditTextLoginUsername.getText().toString(),
                mEditTextLoginPassword.getText().toString(),
                captcha);
    }

    protected void onQuickRegisterClick() {
        mDelegate.onQuickRegisterClick(this);
    }

    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 20;
    /**
     * Used as the exact required username length, not as a maximum.
     */
    private static final int MAX_USERNAME_LENGTH = 11;

    protected void onForgetPasswordClick() {
        mDelegate.onForgetPasswordClick(this);
    }

    protected void onButtonCaptchaClick() {
        refreshCaptcha();
    }

    protected void onPasswordShowClick(View showPassView) {
        // The selected state is the toggle. When selected, the password is shown as plain text,
        // and when not, it is masked.
        showPassView.setSelected(!showPassView.isSelected());
        if (showPassView.isSelected()) {
            mEditTextLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEditTextLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        Editable mEditable = mEditTextLoginPassword.getText();
        // After the input type changes, the cursor is put back at the end of the text.
        Selection.setSelection(mEditable, mEditable.length());
    }

    protected void onUserNameFocus(View changeView, boolean hasFocus) {
        if (mEditTextLoginUsername != null && mEditTextLoginUsername.getText() != null) {
            if (!TextUtils.isEmpty(mEditTextLoginUsername.getText().toString()) && hasFocus) {
                mImageViewDeleteUserName.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the icon keeps its layout space and the field
                // does not shift.
                mImageViewDeleteUserName.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void onPasswordFocusChanged(View changeView, boolean hasFocus) {
        if (mEditTextLoginPassword != null && mEditTextLoginPassword.getText() != null) {
            if (!TextUtils.isEmpty(mEditTextLoginPassword.getText().toString()) && hasFocus) {
                mImageViewDeletePassword.setVisibility(View.VISIBLE);
            } else {
                mImageViewDeletePassword.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Re-checks the button and both clear icons whichever field changed, so each watched field can
     * share this one handler.
     */
    protected void afterTextChange(TextView changeView, Editable editable) {
        enableLoginButtonIfNeed();
        if (mEditTextLoginPassword.getText().length() > 0 && mEditTextLoginPassword.isFocused()) {
            mImageViewDeletePassword.setVisibility(View.VISIBLE);
        } else {
            mImageViewDeletePassword.setVisibility(View.INVISIBLE);
        }
        if (mEditTextLoginUsername.getText().length() > 0 && mEditTextLoginUsername.isFocused()) {
            mImageViewDeleteUserName.setVisibility(View.VISIBLE);
        } else {
            mImageViewDeleteUserName.setVisibility(View.INVISIBLE);
        }
    }

    protected void onImageViewDeletePasswordClicked() {
        mEditTextLoginPassword.setText("");

    }

    protected void onImageViewDeleteUserNameClicked() {
        mEditTextLoginUsername.setText("");
    }

    protected void init() {
        // The captcha is hidden until the login flow asks for it.
        mLayoutCaptcha.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(mUsername)) {
            mEditTextLoginUsername.setText(mUsername);
        }
        enableLoginButtonIfNeed();
        mAuthService = new PlatformLauncher();
        // Fetches the third-party sign-in tip. The result comes back through showAuthorizationTip.
        mAuthService.fetchAuthorizationTip(this, 1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement LoginActionListener.
        mDelegate = (LoginActionListener) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard opens on the first field still needing input: the username if it is empty,
        // otherwise the password.
        if (TextUtils.isEmpty(mEditTextLoginUsername.getText())) {
            KeyboardHelper.show(mEditTextLoginUsername);
        } else {
            KeyboardHelper.show(mEditTextLoginPassword);
        }
        // A visible captcha is reloaded each time the fragment starts.
        if (mLayoutCaptcha.getVisibility() == View.VISIBLE) {
            refreshCaptcha();
        }
    }

    public void setUsername(String username) {
        mUsername = username;
        // Before the views exist, only mUsername is stored, and init applies it later.
        if (isAdded()) {
            mEditTextLoginUsername.setText(username);
        }
    }

    public void showImageCaptcha() {
        mLayoutCaptcha.setVisibility(View.VISIBLE);
        refreshCaptcha();
    }

    /**
     * Checks run in order and the first failure disables the button. Example: a visible but empty
     * captcha disables it; "1380000000" (10 chars) disables it; 11 chars with "abc123" (6 chars)
     * enables it; a 21-char password disables it.
     */
    private void enableLoginButtonIfNeed() {
        if (mLayoutCaptcha.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(mEditTextCaptcha.getText())) {
            mButtonLogin.setEnabled(false);
            return;
        }

        String phone = mEditTextLoginUsername.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != MAX_USERNAME_LENGTH) {
            mButtonLogin.setEnabled(false);
            return;
        }

        String password = mEditTextLoginPassword.getText().toString();
        if (TextUtils.isEmpty(password)
                || password.length() < MIN_PASSWORD_LENGTH
                || password.length() > MAX_PASSWORD_LENGTH) {
            mButtonLogin.setEnabled(false);
            return;
        }

        mButtonLogin.setEnabled(true);

    }

    /**
     * Reloads the captcha image into mImageButtonCaptcha through BumpsImageLoader.
     */
    private void refreshCaptcha() {
        ServerTime.getInstance().now();
        BumpsImageLoader.displayWithQueryParams(mImageButtonCaptcha, null);
    }


    @Override
    public void showAuthorizationTip(String tip) {
        mAuthorizationView.setTipText(tip);
    }
}
