/*
 * Third registration step: it collects a password and, once showImageCaptcha is called, an image
 * captcha, then hands both to the host activity through PasswordDelegate.
 * RegisterPasswordFragment_ binds the view fields, routes clicks and text changes into the
 * protected handlers here, and then calls init(). OK stays enabled only while the password is
 * non-empty and, if the captcha row is visible, the captcha is too. The delegate is the attached
 * activity. It is held from onAttach to onDetach and also receives the step title.
 */
package com.jalsania.bumpstobabes.user.register;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.widgets.image.BumpsImageView;

public class RegisterPasswordFragment extends RegisterBaseFragment {

    public EditText mEditTextPassword;

    protected TextView mButtonOK;

    protected EditText mEditTextCaptcha;

    protected BumpsImageView mButtonImageCaptcha;

    protected RelativeLayout mLayoutCaptcha;

    protected PasswordDelegate mDelegate = null;

    /**
     * Returns RegisterPasswordFragment_, because only that subclass binds the views and listeners
     * this class uses.
     */
    public static RegisterPasswordFragment newInstance() {
        return RegisterPasswordFragment_.builder().create();
    }

    protected void onOKClick() {
        String captcha = null;
        // While the captcha row is GONE the captcha argument stays null rather than an empty
        // string.
        if (mLayoutCaptcha.getVisibility() != View.GONE) {
            captcha = mEditTextCaptcha.getText().toString();
        }
        mDelegate.commitPassword(this, mEditTextPassword.getText().toString(), captcha);
    }

    protected void onImageCaptchaClick() {
        refreshCaptcha();
    }

    protected void afterTextChange(TextView textView, Editable editable) {
        enableButtonIfNeed();
    }

    protected void onShowPasswordClicked(View view) {
        // The selected state is flipped first, so the branch reads the new state: selected shows
        // plain text, unselected masks it.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //调整光标位置到最后
        Editable editable = mEditTextPassword.getText();
        Selection.setSelection(editable, editable.length());
    }

    /**
     * Runs after view binding. The button check here reads the captcha row's visibility as
     * inflated, before this call sets it to GONE.
     */
    protected void init() {
        enableButtonIfNeed();
        mLayoutCaptcha.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement PasswordDelegate, otherwise this cast throws ClassCastException
        // during attach.
        mDelegate = (PasswordDelegate) activity;
    }

    @Override
    public void onDetach() {
        // The activity reference is dropped on detach, so the fragment keeps no link to it
        // afterwards.
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyboardHelper.show(mEditTextPassword);
    }

    /**
     * Makes the captcha row visible and loads an image into it. After this, onOKClick sends the
     * captcha text and enableButtonIfNeed requires it.
     */
    public void showImageCaptcha() {
        mLayoutCaptcha.setVisibility(View.VISIBLE);
        refreshCaptcha();
    }

    private void enableButtonIfNeed() {
        boolean enable = true;
        // Example: with the row visible and the captcha empty, enable is false and OK is off
        // whatever the password holds. With the row GONE, only the password matters.
        if (mLayoutCaptcha.getVisibility() != View.GONE && TextUtils.isEmpty(mEditTextCaptcha.getText())) {
            enable = false;
        }
        if (enable && !TextUtils.isEmpty(mEditTextPassword.getText())) {
            mButtonOK.setEnabled(true);
        } else {
            mButtonOK.setEnabled(false);
        }
    }

    private void refreshCaptcha() {
        BumpsImageLoader.displayWithQueryParams(mButtonImageCaptcha, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled by show/hide gets no onResume, so the title is also refreshed when it
        // becomes visible again.
        if (!hidden) {
            refreshTitleView();
        }
    }

    private void refreshTitleView() {
        mDelegate.showTitle("\u6ce8\u518c(3/3)");
    }

    /**
     * The host activity must implement this. It receives the password and the image captcha, which
     * is null when no captcha row was shown.
     */
    public interface PasswordDelegate extends RegisterTitleHost {

        void commitPassword(BaseFragment fragment, String password, String imageCaptcha);
    }
}
