package com.jalsania.bumpstobabes.user.register;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.keyboard.KeyboardHelper;

/**
 * Second step: the SMS captcha sent to the phone of the first step, with the resend button that
 * counts down while a new captcha may not be asked for yet. The host must implement
 * CaptchaDelegate.
 */
public class RegisterCaptchaFragment extends RegisterBaseFragment {

    protected String mPhoneNumber;

    protected TextView mTextViewPhoneNumber;

    protected EditText mEditTextCaptcha;

    protected TextView mTextViewResend;

    protected TextView mButtonNext;

    protected CaptchaDelegate mDelegate = null;

    public static RegisterCaptchaFragment newInstance(String phoneNumber) {
        return RegisterCaptchaFragment_.builder().mPhoneNumber(phoneNumber).create();
    }

    public void onNextClick() {
        if (mDelegate != null) {
            mDelegate.commitCaptcha(this, mEditTextCaptcha.getText().toString());
        }
    }

    public void onResendClick() {
        if (mDelegate != null) {
            mDelegate.onCaptchaResendClick(this);
        }
    }

    protected void afterTextChange(TextView textView, Editable editable) {
        enableButtonIfNeed();
    }

    /**
     * Starts with resend disabled at the host's current countdown; the host enables it again when
     * the countdown reaches zero.
     */
    protected void init() {
        mTextViewPhoneNumber.setText(getString(R.string.captcha_phone_hint, mPhoneNumber));
        updateResendButton(getString(R.string.captcha_button_resend_countdown, mDelegate.getResendingCounter()), false);
        enableButtonIfNeed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement CaptchaDelegate.
        mDelegate = (CaptchaDelegate) activity;
    }

    @Override
    public void onDetach() {
        mDelegate = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        KeyboardHelper.show(mEditTextCaptcha);
    }

    /** The host calls this on each tick of its countdown, also before the view exists or after. */
    public void updateResendButton(String text, boolean enable) {
        if (mTextViewResend != null) {
            mTextViewResend.setText(text);
            mTextViewResend.setEnabled(enable);
            mTextViewResend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, enable ? 15 : 13);
        }
    }

    private void enableButtonIfNeed() {
        mButtonNext.setEnabled(!TextUtils.isEmpty(mEditTextCaptcha.getText()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after hide() gets no onResume.
        if (!hidden) {
            refreshTitleView();
        }
    }

    /** The step title; the forgotten password's captcha page has its own. */
    protected String stepTitle() {
        return "\u6ce8\u518c(2/3)";
    }

    private void refreshTitleView() {
        if (isAdded()) {
            mDelegate.showTitle(stepTitle());
        }
    }

    public interface CaptchaDelegate extends RegisterTitleHost {

        void commitCaptcha(BaseFragment fragment, String captcha);

        void onCaptchaResendClick(BaseFragment fragment);

        int getResendingCounter();
    }
}
