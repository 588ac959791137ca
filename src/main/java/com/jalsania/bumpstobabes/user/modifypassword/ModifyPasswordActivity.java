/*
 * Screen for changing the signed-in user's password using the old password, a new one and, when
 * the server demands it, an image captcha. Clicks are dispatched by view id in onClick. The commit
 * button hands the three field values to the ModifyPasswordPresenter built in onCreate, and the
 * presenter answers through the ModifyPasswordView callbacks. The view fields are not assigned in
 * this class; init and onClick read them as already set. The captcha row becomes visible only
 * after the server asks for it, so the first submit may send an empty captcha.
 */
package com.jalsania.bumpstobabes.user.modifypassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.keyboard.KeyboardHelper;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordPresenter.ModifyPasswordView {
    /**
     * Bumps URL handed to the router after a successful change.
     */
    private static String ACTION_AFTER_MODIFY = "bumps://home?pageName=user";

    ImageView mImageViewBack;
    TextView mTextViewTitle;
    TextView mTextViewRight;
    EditText mEditTextPasswordOld;
    EditText mEditTextPasswordNew;

    View mLayoutModifyPasswordCaptcha;
    EditText mEditTextImageCaptcha;
    BumpsImageView mImageButtonImageCaptcha;

    private boolean mIsPasswordShow = false;

    ModifyPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter keeps this activity as its view, so it must exist before any commit click
        // reaches onClick.
        mPresenter = new ModifyPasswordPresenter(this);
    }

    public void init() {
        mTextViewTitle.setText(R.string.modify_password);
        mTextViewRight.setText(R.string.modify_password_commit);
        // Opens the keyboard on the old-password field so typing can start at once.
        KeyboardHelper.show(mEditTextPasswordOld);
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mImageViewBack:
                finish();
                break;
            case R.id.mImageViewShowPassword:  //是否显示密码
                togglePasswordVisibility(view);
                break;
            case R.id.mImageButtonImageCaptcha:  //刷新验证码
                refreshCaptcha();
                break;
            case R.id.mTextViewRight:  //修改密码
                // Only the old password is trimmed; the new password and captcha go as typed, so
                // spaces in the new password reach the format check.
                mPresenter.submitChange(
                        mEditTextPasswordOld.getText().toString().trim(),
                        mEditTextPasswordNew.getText().toString(),
                        mEditTextImageCaptcha.getText().toString());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void togglePasswordVisibility(View view) {
        // The view's selected state decides visibility: it flips first, then the input type
        // follows it.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            mEditTextPasswordNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEditTextPasswordNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        Editable text = mEditTextPasswordNew.getText();
        // Puts the cursor after the last character, e.g. at position 8 for an 8-character
        // password, so typing continues at the end.
        Selection.setSelection(text, text.length());
    }

    @Override
    public void onModifySuccess() {
        ToastUtils.showToast(getString(R.string.modify_password_success));
        BTRouter.startActionWithBumpsUrl(this, ACTION_AFTER_MODIFY);
    }

    @Override
    public void onModifyFail(int messageResId) {
        // Resolves the string resource and reuses the String overload, so both paths show the same
        // kind of toast.
        onModifyFail(getString(messageResId));
    }

    @Override
    public void onModifyFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onShowImageCaptcha() {
        showImageCaptcha();
    }

    public void showImageCaptcha() {
        mLayoutModifyPasswordCaptcha.setVisibility(View.VISIBLE);
        // Showing the row also loads a captcha image, so the row appears with an image to read.
        refreshCaptcha();
    }

    private void refreshCaptcha() {
        // The same call serves the first load and each tap on the captcha image.
        BumpsImageLoader.displayWithQueryParams(mImageButtonImageCaptcha, null);
    }

    @Override
    public String pageName() {
        // Fixed page name; pageParams and defaultParamsAsFromPage both return null.
        return "修改密码页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
