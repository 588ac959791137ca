/*
 * Collects the new password and, when the server asks for one, an image captcha, then passes both
 * to the host through Delegate.commitPassword. Text watchers call afterTextChange, which keeps the
 * OK button's enabled state and the delete icon in step with the fields. showImageCaptcha shows
 * the captcha row and loads an image. The step title is set on each resume and again when a hidden
 * page is shown.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.user.register.RegisterBaseFragment;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.widgets.image.BumpsImageView;

/**
 * Third page of the forgotten password: the new password, plus an image captcha row that stays
 * hidden until the host calls showImageCaptcha. The host must implement Delegate.
 */
public class ForgetPasswordPasswordFragment extends RegisterBaseFragment {

    /**
     * The host activity reads this field to hide the keyboard when it leaves the page.
     */
    protected EditText mEditTextPassword;

    protected TextView mButtonOK;

    protected EditText mEditTextCaptcha;

    protected BumpsImageView mButtonImageCaptcha;

    protected RelativeLayout mLayoutCaptcha;

    protected ImageView mImageViewDeletePassword;

    /**
     * Set in onAttach and cleared in onDetach; refreshTitleView calls it without a null check.
     */
    protected Delegate mDelegate = null;

    public static ForgetPasswordPasswordFragment newInstance() {
        return ForgetPasswordPasswordFragment_.builder().create();
    }

    /** The captcha is null while its row is hidden, so the request leaves it out. */
    protected void onOKClick() {
        String captcha = null;
        // For example, with the row GONE the captcha stays null; with it visible, even an empty
        // field is sent as an empty string.
        if (mLayoutCaptcha.getVisibility() != View.GONE) {
            captcha = mEditTextCaptcha.getText().toString();
        }
        // A click after detach does nothing.
        if (mDelegate != null) {
            mDelegate.commitPassword(this, mEditTextPassword.getText().toString(), captcha);
        }
    }

    protected void onImageCaptchaClick() {
        refreshCaptcha();
    }

    protected void onImageViewDeletePasswordClicked() {
        mEditTextPassword.setText("");
    }

    protected void onPasswordFocusChanged(View view, boolean focus) {
        updateDeleteIcon(focus);
    }

    /** The toggle's selected state is the current mode; each click flips plain and masked text. */
    protected void onShowPasswordClicked(View view) {
        view.setSelected(!view.isSelected());
        // For example, a first click on an unselected toggle selects it and shows the password as
        // plain text.
        if (view.isSelected()) {
            mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable editable = mEditTextPassword.getText();
        // Moves the caret back to the end of the text after the input type changes.
        Selection.setSelection(editable, editable.length());
    }

    protected void afterTextChange(TextView textView, Editable editable) {
        enableButtonIfNeed();
        updateDeleteIcon(mEditTextPassword.isFocused());
    }

    protected void init() {
        // The row starts GONE and the delete icon starts INVISIBLE, so the icon still takes up its
        // space.
        mLayoutCaptcha.setVisibility(View.GONE);
        mImageViewDeletePassword.setVisibility(View.INVISIBLE);
        enableButtonIfNeed();
    }

    public void showImageCaptcha() {
        mLayoutCaptcha.setVisibility(View.VISIBLE);
        refreshCaptcha();
        enableButtonIfNeed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement Delegate.
        mDelegate = (Delegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard opens on the password field every time the page starts.
        KeyboardHelper.show(mEditTextPassword);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page shown again after being hidden gets no onResume, so the title is refreshed here.
        if (!hidden) {
            refreshTitleView();
        }
    }

    private void refreshTitleView() {
        // The step title ends with (3/3), the third of the three steps.
        mDelegate.setTitle(getString(R.string.forget_password_page_title) + "(3/3)");
    }

    private void updateDeleteIcon(boolean focus) {
        // For example, a focused field that is empty hides the icon, and a focused field holding
        // "abc" shows it.
        boolean show = focus && !TextUtils.isEmpty(mEditTextPassword.getText());
        mImageViewDeletePassword.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** OK needs a password and, while the captcha row shows, a captcha. */
    private void enableButtonIfNeed() {
        boolean captchaMissing = mLayoutCaptcha.getVisibility() != View.GONE
                && TextUtils.isEmpty(mEditTextCaptcha.getText());
        mButtonOK.setEnabled(!captchaMissing && !TextUtils.isEmpty(mEditTextPassword.getText()));
    }

    private void refreshCaptcha() {
        // Passing null query params loads the image again, so each call shows a fresh captcha.
        BumpsImageLoader.displayWithQueryParams(mButtonImageCaptcha, null);
    }

    public interface Delegate extends ForgetPasswordDelegate {

        void commitPassword(BaseFragment fragment, String password, String captcha);
    }
}
