/*
 * Captcha entry page of the binding wizard. It shows the target phone, enables Next only when a
 * code is typed, and passes the code or a resend request to the host activity through
 * CaptchaDelegate. The activity drives the resend button's countdown through updateResendButton,
 * and the page sets the shared title whenever it becomes visible.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.keyboard.KeyboardHelper;

public class BindingCaptchaFragment extends BindingBaseFragment {

    protected String mPhoneNumber;

    protected TextView mTextViewPhoneNumber;

    protected EditText mEditTextCaptcha;

    protected TextView mTextViewResend;

    protected TextView mButtonNext;

    protected View mImageViewDelete;

    protected CaptchaDelegate mDelegate = null;

    public static BindingCaptchaFragment newInstance(String phoneNumber) {
        // Built through BindingCaptchaFragment_, which sets mPhoneNumber from the given number.
        return BindingCaptchaFragment_.builder().mPhoneNumber(phoneNumber).build();
    }

    protected void onNextClick() {
        mDelegate.commitCaptcha(this, mEditTextCaptcha.getText().toString());
    }

    protected void onResendClick() {
        mDelegate.onCaptchaResendClick(this);
    }

    protected void afterTextChange(TextView tv, Editable editable) {

        enableButtonIfNeed();

        // The clear icon shows only when the input is non-empty and focused; INVISIBLE keeps its
        // layout space, unlike GONE.
        if (mEditTextCaptcha.getText().length() > 0 && mEditTextCaptcha.isFocused()) {
            mImageViewDelete.setVisibility(View.VISIBLE);
        } else {
            mImageViewDelete.setVisibility(View.INVISIBLE);
        }
    }

    protected void onImageViewDeleteClicked() {

        mEditTextCaptcha.setText("");
    }

    protected void init() {
        String phoneTxt = getResources().getString(R.string.captcha_phone_hint, mPhoneNumber);
        mTextViewPhoneNumber.setText(phoneTxt);

        // The resend button starts disabled and shows the delegate's current countdown.
        String text = getResources().getString(R.string.captcha_button_resend_countdown,
                mDelegate.getResendingCounter());

        updateResendButton(text, false);
        enableButtonIfNeed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CaptchaDelegate, or this cast throws; onDetach clears
        // the reference again.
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

    public void updateResendButton(String text, boolean enable) {
        // Calls that arrive before the views are bound are ignored; init later sets the button
        // from the delegate's counter.
        if (mTextViewResend != null) {
            mTextViewResend.setText(text);
            mTextViewResend.setEnabled(enable);

            // Enabled text is drawn at 15dip and the disabled countdown at 13dip.
            float textSize = enable ? 15 : 13;
            mTextViewResend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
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

    private void refreshTitleView() {
        // isAdded keeps the title from being set while detached, when mDelegate is null.
        if (isAdded()) {
            mDelegate.showTitle(getString(R.string.binding_captcha));
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Hide and show do not call onResume, so the title is also set here when this page is
        // shown again after a back press.
        if (!hide) {
            refreshTitleView();
        }
    }

    public interface CaptchaDelegate extends BaseDelegate {

        public void commitCaptcha(BaseFragment fragment, String captcha);

        public void onCaptchaResendClick(BaseFragment fragment);

        public int getResendingCounter();
    }

}
