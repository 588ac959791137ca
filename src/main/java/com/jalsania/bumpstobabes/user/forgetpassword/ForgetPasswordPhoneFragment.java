/*
 * Collects the phone number for the first step of password recovery. The next button is enabled
 * only while the field has text, and the delete icon shows only while the field is non-empty and
 * focused. The attached activity acts as Delegate: next passes the typed number to
 * commitPhoneNumber, and resuming or unhiding sets the title with a (1/3) step marker. The view
 * fields are filled by the subclass before init runs.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.user.register.RegisterBaseFragment;
import com.jalsania.keyboard.KeyboardHelper;

/**
 * 忘记密码的输入手机号界面
 */
public class ForgetPasswordPhoneFragment extends RegisterBaseFragment {

    protected TextView mButtonNext;
    protected ImageView mImageViewDeletePhone;
    protected EditText mEditTextPhoneNumber;
    /**
     * Set in onAttach and cleared in onDetach; onNextClick checks it for null before use.
     */
    protected Delegate mDelegate = null;

    public static ForgetPasswordPhoneFragment newInstance() {
        // Goes through the builder so the instance is the subclass that binds the views.
        return ForgetPasswordPhoneFragment_.builder().create();
    }

    protected void onNextClick() {
        if (mDelegate != null) {
            mDelegate.commitPhoneNumber(this, mEditTextPhoneNumber.getText().toString());
        }
    }

    protected void afterTextChange(TextView textView, final Editable s) {
        enableButtonIfNeed();
        // Example: the text "138" with focus shows the icon, while empty text or no focus hides
        // it. INVISIBLE keeps the icon's layout space.
        if (mEditTextPhoneNumber.getText().length() > 0 && mEditTextPhoneNumber.isFocused()) {
            mImageViewDeletePhone.setVisibility(View.VISIBLE);
        } else {
            mImageViewDeletePhone.setVisibility(View.INVISIBLE);
        }
    }

    protected void onPhoneFocusChanged(View view, boolean focus) {
        if (mEditTextPhoneNumber != null && mEditTextPhoneNumber.getText() != null) {
            if (!TextUtils.isEmpty((mEditTextPhoneNumber.getText().toString())) && focus) {
                mImageViewDeletePhone.setVisibility(View.VISIBLE);

            } else {
                mImageViewDeletePhone.setVisibility(View.INVISIBLE);
            }
        }

    }

    protected void onImageViewPhoneClicked() {
        // Clearing the text fires the text watcher, which disables the next button and hides this
        // icon again.
        mEditTextPhoneNumber.setText("");
    }

    protected void init() {
        enableButtonIfNeed();
        mImageViewDeletePhone.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement Delegate.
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
        // Opens the soft keyboard on the phone field each time the fragment starts.
        KeyboardHelper.show(mEditTextPhoneNumber);
    }

    private void enableButtonIfNeed() {
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a field holding just
        // spaces still enables the button.
        mButtonNext.setEnabled(!TextUtils.isEmpty(mEditTextPhoneNumber.getText()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden gets no onResume call, so the title is
        // refreshed here as well.
        if (!hidden) {
            refreshTitleView();
        }
    }

    private void refreshTitleView() {
        mDelegate.setTitle(getString(R.string.forget_password_page_title) + "(1/3)");
    }

    /**
     * 手机号输入界面的接口类；
     */
    public interface Delegate extends ForgetPasswordDelegate {

        /**
         * 告知所在的activity，用户完成了手机号的输入
         *
         * @param fragment    当前的Fragment
         * @param phoneNumber 输入的手机号
         */
        void commitPhoneNumber(BaseFragment fragment, String phoneNumber);
    }
}
