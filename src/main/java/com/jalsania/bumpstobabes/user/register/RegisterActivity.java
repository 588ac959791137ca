/*
 * Keeps the registration state in RegisterPresenter (the phone, the resend countdown and the
 * encrypted password) and mCurrentFragment as the page on top. Pages call the delegate methods
 * here, which forward to the presenter. The presenter answers through the RegisterView methods,
 * and each of those acts only when mCurrentFragment is the matching page type. changeToFragment
 * and goBack keep mCurrentFragment in step with the back stack. init needs the views, so it runs
 * after the layout is set.
 */
package com.jalsania.bumpstobabes.user.register;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.keyboard.KeyboardHelper;

import de.greenrobot.event.EventBus;

/**
 * Hosts registration in the order RegisterPresenter drives it: phone (and invitation code), SMS
 * captcha, password, then the completed page. Each page is a fragment in mLayoutContent; going
 * forward hides the current one and adds the next on the back stack, going back pops it.
 * Finishing signs the new account in, tells the login screen (RegisterPlaceholderFragment event)
 * and runs the action the login screen was opened for.
 */
public class RegisterActivity extends BaseActivity implements RegisterView, RegisterPhoneFragment.PhoneDelegate,
        RegisterCaptchaFragment.CaptchaDelegate, RegisterPasswordFragment.PasswordDelegate,
        RegisterCompletedFragment.CompletedDelegate {

    /**
     * Intent extra naming the action BTRouter starts after a successful sign-in. If it is absent
     * or empty, no action starts.
     */
    public static final String KEY_ACTION_AFTER_REGISTER = "action_after_register";
    /**
     * Optional Bundle extra. When present, the action starts through startAction with this bundle;
     * otherwise it starts as a bumps URL.
     */
    private static final String KEY_NEXT_BUNDLE = "nextData";

    /**
     * These tags are also the back stack entry names, which goBack reads to find the page below.
     */
    protected static final String TAG_PHONE = "register_phone";
    protected static final String TAG_CAPTCHA = "register_captcha";
    protected static final String TAG_PASSWORD = "register_password";
    protected static final String TAG_COMPLETED = "register_completed";

    protected TextView mTextViewTitle;

    protected RegisterPresenter mPresenter;

    /**
     * Each RegisterView callback checks this field's type to decide which page to update, so every
     * push and pop must move it.
     */
    protected BaseFragment mCurrentFragment;

    private String actionAfterRegister;
    private Bundle mNextBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new RegisterPresenter(this, this);
        actionAfterRegister = getIntent().getStringExtra(KEY_ACTION_AFTER_REGISTER);
        mNextBundle = getIntent().getBundleExtra(KEY_NEXT_BUNDLE);
    }

    protected void init() {
        RegisterPhoneFragment fragment = RegisterPhoneFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first page is not on the back stack: back on it leaves the screen.
        transaction.add(R.id.mLayoutContent, fragment, TAG_PHONE);
        // Allows the commit after the state has been saved without throwing; the add can then be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    protected void onBackClick() {
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        mPresenter.stopResendCountdown();
        super.onDestroy();
    }

    // ===========================================================
    // RegisterView
    // ===========================================================

    @Override
    public void toNextPage() {
        if (mCurrentFragment instanceof RegisterPhoneFragment) {
            // The captcha page's init reads the countdown through getResendingCounter.
            changeToFragment(RegisterCaptchaFragment.newInstance(mPresenter.getPhone()), TAG_CAPTCHA);
            // The same phone while the countdown still runs keeps the captcha already sent.
            boolean counting = mPresenter.resendTimer != null && mPresenter.resendTimer.isRunning();
            // Example: the user backs out of the captcha page with 40 s left and submits the same
            // phone. No SMS is sent, and the captcha page starts at 40. With a changed phone, or
            // with the countdown over, a new SMS is sent.
            if (!mPresenter.isPhoneUnchanged() || !counting) {
                mPresenter.sendSmsCaptcha();
            }
        } else if (mCurrentFragment instanceof RegisterCaptchaFragment) {
            changeToFragment(RegisterPasswordFragment.newInstance(), TAG_PASSWORD);
        } else if (mCurrentFragment instanceof RegisterPasswordFragment) {
            // Leaving the password page hides its keyboard. The countdown stops because no later
            // page shows it.
            KeyboardHelper.hide(((RegisterPasswordFragment) mCurrentFragment).mEditTextPassword, true);
            mPresenter.stopResendCountdown();
            changeToFragment(RegisterCompletedFragment.newInstance(), TAG_COMPLETED);
        }
    }

    @Override
    public void showError(int resId) {
        ToastUtils.showToast(resId);
    }

    @Override
    public void showImageCaptcha() {
        // The image captcha lives on the password page; if another page is on top, the request is
        // dropped.
        if (mCurrentFragment instanceof RegisterPasswordFragment) {
            ((RegisterPasswordFragment) mCurrentFragment).showImageCaptcha();
        }
    }

    @Override
    public void onGetCompleteOperating(Operating operating) {
        if (mCurrentFragment instanceof RegisterCompletedFragment) {
            ((RegisterCompletedFragment) mCurrentFragment).showOperating(operating);
        }
    }

    @Override
    public void onResendingCounterUpdate(int seconds) {
        // Ticks that arrive while another page is on top are dropped. The captcha page picks up
        // the count again in its init.
        if (mCurrentFragment instanceof RegisterCaptchaFragment) {
            RegisterCaptchaFragment fragment = (RegisterCaptchaFragment) mCurrentFragment;
            // A value of 0 or below shows the enabled resend text; for example 30 shows the
            // countdown text with 30, disabled.
            if (seconds <= 0) {
                fragment.updateResendButton(getString(R.string.captcha_button_resend), true);
            } else {
                fragment.updateResendButton(getString(R.string.captcha_button_resend_countdown, seconds), false);
            }
        }
    }

    /** The SMS captcha expired: back to the captcha page and a new one sent (RegisterResendDialogListener). */
    @Override
    public void showSmsValidateExpiredView() {
        BTDialog dialog = new BTDialog(this);
        dialog.setContent(getString(R.string.text_message_validate_expired));
        dialog.addButton(R.string.confirm, 1, new RegisterResendDialogListener(this));
        dialog.show();
    }

    // ===========================================================
    // the pages' delegates
    // ===========================================================

    @Override
    public void showTitle(String title) {
        mTextViewTitle.setText(title);
    }

    @Override
    public void commitPhoneNumber(BaseFragment fragment, String phone, String invitation) {
        mPresenter.submitPhone(phone, invitation);
    }

    @Override
    public void commitCaptcha(BaseFragment fragment, String captcha) {
        mPresenter.verifySmsCaptcha(captcha);
    }

    public void onCaptchaResendClick(BaseFragment fragment) {
        mPresenter.sendSmsCaptcha();
    }

    @Override
    public int getResendingCounter() {
        return mPresenter.resendCountdown;
    }

    @Override
    public void commitPassword(BaseFragment fragment, String password, String imageCaptcha) {
        mPresenter.register(password, imageCaptcha);
    }

    @Override
    public String getPhone() {
        return mPresenter.getPhone();
    }

    @Override
    public void loadCompletedOperating() {
        mPresenter.loadRegisterSuccessOperating();
    }

    @Override
    public void onCompleted(RegisterCompletedFragment fragment) {
        BaseActivity.requestShowLoadingDialog();
        // Signs in with the phone and the encrypted password the presenter kept from register. The
        // loading dialog stays up until finishRegister dismisses it.
        UserSession.getInstance().login(mPresenter.getPhone(), mPresenter.encryptedPassword, null,
                new RegisterLoginCallback(this));
    }

    /** After the sign-in of the new account, whatever its outcome: leave registration and login. */
    void finishRegister(boolean loggedIn) {
        BaseActivity.requestDismissLoadingDialog();
        // The event is posted whether or not the sign-in succeeded.
        EventBus.getDefault().post(new RegisterPlaceholderFragment());
        // finish() does not end this method, so the action below still starts from this activity.
        finish();
        // The action runs only when the sign-in succeeded and the action is not empty.
        if (loggedIn && !TextUtils.isEmpty(actionAfterRegister)) {
            if (mNextBundle != null) {
                BTRouter.startAction(this, actionAfterRegister, mNextBundle);
            } else {
                BTRouter.startActionWithBumpsUrl(this, actionAfterRegister);
            }
        }
    }

    private void changeToFragment(BaseFragment newFragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of replacing keeps the page below with its view and its typed input. The
        // back stack entry is named by the tag, which goBack reads.
        transaction.hide(mCurrentFragment);
        transaction.add(R.id.mLayoutContent, newFragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        mCurrentFragment = newFragment;
    }

    /** Back one page; the completed page ends the flow as its button does. */
    final void goBack() {
        if (mCurrentFragment instanceof RegisterCompletedFragment) {
            onCompleted((RegisterCompletedFragment) mCurrentFragment);
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        // The phone page is not on the back stack, so a count of 0 means it is on top and back
        // leaves the screen.
        int count = manager.getBackStackEntryCount();
        if (count <= 0) {
            finish();
            return;
        }
        // Trace: with the stack [captcha, password] the count is 2, so the entry at 0 (captcha) is
        // the page below. With only [captcha] the count is 1, and the page below is the phone
        // page, found by TAG_PHONE.
        String below = count > 1 ? manager.getBackStackEntryAt(count - 2).getName() : TAG_PHONE;
        // The field is set before the pop so that callbacks arriving afterwards go to the page
        // that will show.
        mCurrentFragment = (BaseFragment) manager.findFragmentByTag(below);
        if (mPresenter.resendTimer == null || !mPresenter.resendTimer.isRunning()) {
            // If the countdown has ended, the resend button is reset to enabled. This only takes
            // effect when the page below is the captcha page.
            onResendingCounterUpdate(0);
        }
        manager.popBackStack();
    }

    @Override
    public String pageName() {
        return "\u6ce8\u518c\u9875";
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
