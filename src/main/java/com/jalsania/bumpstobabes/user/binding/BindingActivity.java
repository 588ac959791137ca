/*
 * Runs a phone binding wizard by swapping fragments in one content area. The order is phone entry,
 * then the password page directly when the number is already bound, or captcha then password
 * otherwise, then a completion page that ends with RESULT_OK. Pages call back through delegate
 * interfaces, which forward to BindingPresenter, and the presenter answers through the BindingView
 * methods. mCurrentFragment must stay in step with the back stack, because toNextPage and goBack
 * branch on its type.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationEvent;
import com.jalsania.keyboard.KeyboardHelper;

import de.greenrobot.event.EventBus;

public class BindingActivity extends BaseActivity
        implements BindingCaptchaFragment.CaptchaDelegate, BindingCompleteFragment.CompleteDelegate,
        BindingPasswordFragment.PasswordDelegate, BindingPhoneFragment.PhoneDelegate, BindingView {

    /**
     * Each tag names both a fragment and its back stack entry, and goBack uses an entry's name to
     * find the fragment to restore.
     */
    protected static String TAG_BINDING_PHONE = "binding_phone";
    protected static String TAG_BINDING_CAPTCHA = "binding_captcha";
    protected static String TAG_BINDING_PASSWORD = "binding_password";
    protected static String TAG_BINDING_COMPLETED = "binding_completed";

    protected TextView mTextViewTitle;

    /**
     * The page now shown. init, changeToFragment and goBack set it, and its type picks the next
     * step and the target of view callbacks.
     */
    protected BaseFragment mCurrentFragment = null;

    protected BindingPresenter mPresenter = null;

    protected void onBackClick() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event code 1 refreshes user info, but only while the phone page is current; other codes and
     * pages are ignored.
     */
    public void onEvent(AuthorizationEvent event) {
        if (event.code == 1 && mCurrentFragment instanceof BindingPhoneFragment) {
            BindingPhoneFragment bindingPhoneFragment = (BindingPhoneFragment) mCurrentFragment;
            bindingPhoneFragment.refreshUserInfo();
        }
    }

    protected String thirdPartyPlat;

    protected String paramMapJson;

    protected void onGetBundleData() {

        // thirdPartyPlat and paramMapJson must already be set, since the presenter receives them
        // here.
        mPresenter = new BindingPresenter(this, this, thirdPartyPlat, paramMapJson);
    }

    protected void init() {

        // build phone number binding Fragment
        mTextViewTitle.setText(R.string.binding_phone);
        BindingPhoneFragment fragment = BindingPhoneFragment.newInstance(thirdPartyPlat);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mLayoutContent, fragment, TAG_BINDING_PHONE);
        transaction.show(fragment);
        // This transaction has no addToBackStack, so the phone page is the base that goBack
        // returns to when one entry remains.
        transaction.commitAllowingStateLoss();

        // save the reference to current fragment
        mCurrentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void toNextPage() {
        // check current Fragment instance
        if (mCurrentFragment instanceof BindingPhoneFragment) {
            // check phone number
            if (mPresenter.isAlreadyBound()) {
                // A bound number skips the captcha. The password page gets true here and false
                // after the captcha step, which tells the two routes apart.
                BindingPasswordFragment fragment = BindingPasswordFragment.newInstance(true);
                changeToFragment(mCurrentFragment, fragment, TAG_BINDING_PASSWORD);
            } else {
                // switch to captcha Fragment
                BindingCaptchaFragment fragment = BindingCaptchaFragment.newInstance(mPresenter.getPhone());
                changeToFragment(mCurrentFragment, fragment, TAG_BINDING_CAPTCHA);
                // request a new captcha if needed
                boolean isNew = mPresenter.isNewPhone();
                boolean isExpired = (mPresenter.captchaTimer == null || !mPresenter.captchaTimer.isRunning());
                // A code is requested unless the number is new and its timer is still running. For
                // example, a new number with no timer yet still gets a code.
                if (!isNew || isExpired) {

                    mPresenter.resendCaptcha();
                }
            }
        } else if (mCurrentFragment instanceof BindingCaptchaFragment) {
            // go to set password page
            BindingPasswordFragment fragment = BindingPasswordFragment.newInstance(false);
            changeToFragment(mCurrentFragment, fragment, TAG_BINDING_PASSWORD);
        } else if (mCurrentFragment instanceof BindingPasswordFragment) {
            // hide the keyboard and show the completion page
            KeyboardHelper.hide(((BindingPasswordFragment) mCurrentFragment).mEditTextPassword, true);
            BindingCompleteFragment fragment = BindingCompleteFragment.newInstance(mPresenter.getPhone());
            changeToFragment(mCurrentFragment, fragment, TAG_BINDING_COMPLETED);

        } else if (mCurrentFragment instanceof BindingCompleteFragment) {
            // Only the completion page ends the wizard, and it reports success to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The current page must be a BindingBaseFragment, or the cast throws ClassCastException.
     */
    @Override
    public void showError(int resId) {
        ((BindingBaseFragment) mCurrentFragment).showError(getString(resId));
    }

    @Override
    public void onResendingCounterUpdate(int countdown) {
        if (mCurrentFragment instanceof BindingCaptchaFragment) {
            // A countdown of 0 or less enables the resend button with its plain label. For
            // example, 30 shows the countdown text and keeps the button disabled. Updates are
            // dropped unless the captcha page is current.
            if (countdown <= 0) {
                ((BindingCaptchaFragment) mCurrentFragment)
                        .updateResendButton(getString(R.string.captcha_button_resend), true);
            } else {
                ((BindingCaptchaFragment) mCurrentFragment)
                        .updateResendButton(getString(R.string.captcha_button_resend_countdown, countdown), false);
            }
        }
    }

    @Override
    public int getResendingCounter() {
        return mPresenter.resendCountdown;
    }

    /**
     * Only valid while the password page is current, because the cast requires it.
     */
    @Override
    public void showImageCaptcha() {
        ((BindingPasswordFragment) mCurrentFragment).showImageCaptcha();
    }

    @Override
    public void showSmsValidateExpiredView() {
        BTDialog dialog = new BTDialog(this);
        dialog.setContent(getResources().getString(R.string.text_message_validate_expired));
        dialog.addButton(R.string.cancel, 1, null);
        dialog.addButton(R.string.confirm, 2, new ExpiredConfirmListener(this));
        dialog.show();
    }

    @Override
    public void showTitle(String title) {
        mTextViewTitle.setText(title);
    }

    @Override
    public void commitPhoneNumber(BaseFragment fragment, String phoneNumber) {
        // The commit and resend methods forward the page's input to the presenter; the fragment
        // argument is not used.
        mPresenter.submitPhone(phoneNumber);
    }

    @Override
    public void commitCaptcha(BaseFragment fragment, String captcha) {
        mPresenter.verifyCaptcha(captcha);
    }

    @Override
    public void commitPassword(BaseFragment fragment, String password, String confirm, boolean login) {
        mPresenter.bindPassword(password, confirm, login);
    }

    @Override
    public void onCaptchaResendClick(BaseFragment fragment) {
        mPresenter.resendCaptcha();
    }

    @Override
    public void onCompleted(BaseFragment fragment) {
        // Reached from the completion page's delegate call and from goBack, so both paths finish
        // with RESULT_OK.
        toNextPage();
    }

    /**
     * change to another Fragment
     *
     * The current Fragment will be hidden and the new one added to the back stack.
     */
    private void changeToFragment(BaseFragment currFragment, BaseFragment newFragment, String tag) {
        // Hiding rather than replacing keeps earlier pages alive, so popping the back stack shows
        // them again with their input.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.hide(currFragment);
        transaction.add(R.id.mLayoutContent, newFragment, tag);
        transaction.show(newFragment);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        // Set at once although the commit runs later, so calls made right after this already
        // target the new page.
        mCurrentFragment = newFragment;
    }

    final void goBack() {

        // Back on the completion page completes the wizard instead of popping to the password
        // page.
        if (mCurrentFragment instanceof BindingCompleteFragment) {

            onCompleted(mCurrentFragment);

            return;
        }

        int count = getSupportFragmentManager().getBackStackEntryCount();

        // An empty back stack means the base phone page is showing, so back closes the activity.
        if (count <= 0) {

            finish();
        } else {

            // mCurrentFragment is set before popping because popBackStack runs later. For example,
            // entries [captcha, password] give a count of 2, and the entry at index 0 names
            // captcha, which becomes current. With one entry, the page underneath is the phone
            // page that init added without an entry.
            if (count > 1) {

                // the entry below the top one becomes current after popping
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 2);

                String fragmentTag = entry.getName();

                mCurrentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            } else {

                mCurrentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_BINDING_PHONE);
            }

            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onBindSuccess(String phoneNo) {

    }

    @Override
    public void onBindFail() {

    }

}
