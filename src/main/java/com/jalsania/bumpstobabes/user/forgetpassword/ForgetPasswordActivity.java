/*
 * Runs the forgotten password flow as a stack of fragment pages and passes each page's input to
 * ForgetPasswordPresenter through the Delegate methods. The presenter's callbacks call back into
 * this class; for example, ResetPasswordCallback.onSuccess calls toNextPage. mCurrentFragment is
 * the state everything shares: toNextPage, showImageCaptcha and onResendingCounterUpdate all act
 * on its type. changeToFragment and goBack must keep it equal to the visible page. The presenter
 * is created in onCreate, and init has to run only after the layout exists. The presenter's resend
 * countdown is stopped on reaching the completed page and when the activity is destroyed.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.user.register.RegisterCaptchaFragment;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.keyboard.KeyboardHelper;

/**
 * Hosts the forgotten password in the order ForgetPasswordPresenter drives it: phone (checked to
 * be registered), SMS captcha, new password, then the completed page. Each page is a fragment in
 * mLayoutContent; forward hides the current page and adds the next on the back stack.
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordPhoneFragment.Delegate,
        RegisterCaptchaFragment.CaptchaDelegate, ForgetPasswordPasswordFragment.Delegate,
        ForgetPasswordCompletedFragment.Delegate {

    /**
     * Each tag names both a fragment and its back stack entry, so goBack can find the page below
     * by reading the entry's name.
     */
    protected static final String TAG_PHONE = "forget_phone";
    protected static final String TAG_CAPTCHA = "forget_captcha";
    protected static final String TAG_PASSWORD = "forget_password";
    protected static final String TAG_COMPLETED = "forget_completed";

    /**
     * Stays null until the subclass binds the layout, so setTitle must not be called before then.
     */
    protected TextView mTextViewTitle;

    protected ForgetPasswordPresenter mPresenter;

    /**
     * Points at the page on top; after a back or forward move it must be updated before any
     * further calls that depend on its type.
     */
    protected BaseFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ForgetPasswordPresenter(this);
    }

    protected void init() {
        ForgetPasswordPhoneFragment fragment = ForgetPasswordPhoneFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first page is added without addToBackStack, so the back stack holds only the later
        // pages.
        transaction.add(R.id.mLayoutContent, fragment, TAG_PHONE);
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        // Stops the resend countdown before the activity goes away.
        mPresenter.stopCountdown();
        super.onDestroy();
    }

    protected void onBackClick() {
        // The title bar's back button and the system back both go through goBack, so they behave
        // the same.
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void toNextPage() {
        // Because of the instanceof checks, a call made while the completed page is on top does
        // nothing.
        if (mCurrentFragment instanceof ForgetPasswordPhoneFragment) {
            changeToFragment(ForgetPasswordCaptchaFragment.newInstance(mPresenter.phoneNumber), TAG_CAPTCHA);
            // The same phone while the countdown still runs keeps the captcha already sent.
            boolean counting = mPresenter.countdownTimer != null && mPresenter.countdownTimer.isRunning();
            // The captcha page is already current here, so counter updates from a resend reach it.
            // For example, a changed number resends even while the timer runs, and the same number
            // with a finished timer also resends.
            if (!mPresenter.isSameNumber() || !counting) {
                mPresenter.resendCaptcha();
            }
        } else if (mCurrentFragment instanceof RegisterCaptchaFragment) {
            changeToFragment(ForgetPasswordPasswordFragment.newInstance(), TAG_PASSWORD);
        } else if (mCurrentFragment instanceof ForgetPasswordPasswordFragment) {
            KeyboardHelper.hide(((ForgetPasswordPasswordFragment) mCurrentFragment).mEditTextPassword, true);
            // Once the password is reset no captcha can be resent, so the countdown stops before
            // the last page.
            mPresenter.stopCountdown();
            changeToFragment(ForgetPasswordCompletedFragment.newInstance(), TAG_COMPLETED);
        }
    }

    public void showError(int resId) {
        ToastUtils.showToast(resId);
    }

    public void showImageCaptcha() {
        // Only the password page has an image captcha row; on any other page the call is ignored.
        if (mCurrentFragment instanceof ForgetPasswordPasswordFragment) {
            ((ForgetPasswordPasswordFragment) mCurrentFragment).showImageCaptcha();
        }
    }

    /** The SMS captcha expired: back to the captcha page and a new one sent. */
    public void showSmsValidateExpiredView() {
        BTDialog dialog = new BTDialog(this);
        dialog.setContent(getString(R.string.text_message_validate_expired));
        dialog.addButton(R.string.confirm, 1, new ForgetPasswordDialogListener(this));
        dialog.show();
    }

    public void onResendingCounterUpdate(int seconds) {
        if (mCurrentFragment instanceof RegisterCaptchaFragment) {
            RegisterCaptchaFragment fragment = (RegisterCaptchaFragment) mCurrentFragment;
            // For example, 42 shows the countdown text with 42 and disables the button, while 0 or
            // less restores the enabled resend text. Updates are dropped when the captcha page is
            // not on top.
            if (seconds <= 0) {
                fragment.updateResendButton(getString(R.string.captcha_button_resend), true);
            } else {
                fragment.updateResendButton(getString(R.string.captcha_button_resend_countdown, seconds), false);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        mTextViewTitle.setText(title);
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void commitPhoneNumber(BaseFragment fragment, String phoneNumber) {
        // The commit methods only hand the input to the presenter; moving to the next page is left
        // to the presenter's callbacks.
        mPresenter.requestCaptcha(phoneNumber);
    }

    @Override
    public void commitCaptcha(BaseFragment fragment, String captcha) {
        mPresenter.verifyCaptcha(captcha);
    }

    @Override
    public void onCaptchaResendClick(BaseFragment fragment) {
        mPresenter.resendCaptcha();
    }

    @Override
    public int getResendingCounter() {
        // The captcha page reads the presenter's live countdown to draw its resend button.
        return mPresenter.countdown;
    }

    @Override
    public void commitPassword(BaseFragment fragment, String password, String captcha) {
        mPresenter.resetPassword(password, captcha);
    }

    /** Back to the login screen, which opened this one. */
    @Override
    public void onCompleted() {
        finish();
    }

    private void changeToFragment(BaseFragment newFragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than replacing keeps the previous page's fragment and its typed input, so
        // popping the stack shows it as it was.
        transaction.hide(mCurrentFragment);
        transaction.add(R.id.mLayoutContent, newFragment, tag);
        // The tag doubles as the entry name that goBack reads.
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        mCurrentFragment = newFragment;
    }

    /** Back one page; on the completed page back ends the flow. */
    final void goBack() {
        // From the completed page, back ends the flow instead of returning to the password page.
        if (mCurrentFragment instanceof ForgetPasswordCompletedFragment) {
            onCompleted();
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        // No entries means the phone page is on top, so back leaves the activity.
        if (count <= 0) {
            finish();
            return;
        }
        // For example, with captcha and password on the stack the count is 2 and entry 0 gives
        // TAG_CAPTCHA; with only captcha the count is 1 and the page below is the phone page,
        // which is not on the stack.
        String below = count > 1 ? manager.getBackStackEntryAt(count - 2).getName() : TAG_PHONE;
        // Set before popBackStack, which is asynchronous, so the next call already sees the page
        // below.
        mCurrentFragment = (BaseFragment) manager.findFragmentByTag(below);
        if (mPresenter.countdownTimer == null || !mPresenter.countdownTimer.isRunning()) {
            // If no countdown is running, the resend button on the page being returned to is reset
            // to its enabled state; this only has an effect when that page is the captcha page.
            onResendingCounterUpdate(0);
        }
        manager.popBackStack();
    }

    @Override
    public String pageName() {
        return "\u5fd8\u8bb0\u5bc6\u7801\u9875";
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
