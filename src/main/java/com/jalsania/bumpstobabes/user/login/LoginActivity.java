/*
 * Hosts the login screen: it adds a LoginFragment, takes the fragment's button callbacks through
 * LoginActionListener, and hands the actual login work to LoginPresenter. Third-party sign-in
 * results come back through onActivityResult and through EventBus AuthorizationEvents. A
 * successful login closes the activity and may route on to a follow-up action. The
 * mRegisterStarted flag is saved across recreation and decides whether onDestroy posts
 * UserUpdatedEvent, so the order of the register and finish calls matters.
 */
package com.jalsania.bumpstobabes.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationEvent;
import com.jalsania.bumpstobabes.user.authorization.QqAuthListener;
import com.jalsania.bumpstobabes.user.authorization.WeiboPlatformHandler;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.register.RegisterActivity;
import com.jalsania.bumpstobabes.user.register.RegisterPlaceholderFragment;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity
        implements LoginFragment.LoginActionListener {
    protected static String TAG_LOGIN = "Login";

    protected TextView mTextViewLoginTitle;

    /**
     * With exactly one back-stack entry, the pop returns to the login fragment, so the title is
     * reset first. Example: a count of 1 resets the title and pops, and a count of 0 posts
     * UserCacheEvent and closes the activity.
     */
    protected void onBackClicked() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            mTextViewLoginTitle.setText(R.string.login_page_title);
        }

        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            EventBus.getDefault().post(new UserSession.UserCacheEvent());
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public static String KEY_ACTION_AFTER_LOGIN = "action_after_login";
    private static final String KEY_NEXT_BUNDLE = "nextData";

    protected LoginFragment mLoginFragment;
    protected LoginPresenter mPresenter = null;

    private String actionAfterLogin;
    private Bundle mNextBundle;

    /**
     * Depends on mPresenter, so onCreate must have run first. The fragment is reused if it already
     * exists, and it is added without a back-stack entry so that back from it finishes the
     * activity.
     */
    protected void init() {
        this.actionAfterLogin = getIntent().getStringExtra(KEY_ACTION_AFTER_LOGIN);
        this.mNextBundle = this.getIntent().getBundleExtra(KEY_NEXT_BUNDLE);

        if (mLoginFragment == null) {
            mLoginFragment = LoginFragment.newInstance();
        }
        // The username is seeded from the presenter's stored phone number. setUsername keeps it
        // until the fragment's views exist.
        mLoginFragment.setUsername(mPresenter.getPhoneNumber());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.mLayoutLoginViewContent, mLoginFragment, TAG_LOGIN);
        transaction.show(mLoginFragment);
        transaction.commitAllowingStateLoss();
        mTextViewLoginTitle.setText(R.string.login_page_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
        // Registered for the lifetime of the activity so it receives AuthorizationEvent and
        // RegisterPlaceholderFragment events. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter = null;

        // When registration has taken over the flow, UserUpdatedEvent is not posted here.
        if (!mRegisterStarted) {
            EventBus.getDefault().post(new UserSession.UserUpdatedEvent());
        }

        super.onDestroy();
    }

    @Override
    public void onQuickRegisterClick(BaseFragment fromFragment) {
        // Set before routing so that this activity's destruction does not post UserUpdatedEvent.
        // The pending follow-up action and bundle are passed on so the register page can continue
        // the same flow.
        mRegisterStarted = true;
        Bundle bundle = new Bundle();
        String afterRegister = this.actionAfterLogin;
        bundle.putString(RegisterActivity.KEY_ACTION_AFTER_REGISTER, afterRegister);
        bundle.putBundle(KEY_NEXT_BUNDLE, mNextBundle);
        BTRouter.startAction(this, "register_page", bundle);
    }

    @Override
    public void onForgetPasswordClick(BaseFragment fromFragment) {
        BTRouter.startAction(this, "forget_password");
    }

    @Override
    public void onLoginClick(BaseFragment fromFragment, String username, String password, String captcha) {
        mPresenter.loginByPhone(username, password, captcha);
    }

    public void onLoginFail() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new UserSession.UserCacheEvent());
    }

    /**
     * Called when a captcha becomes required. It reveals the captcha row and loads an image, and
     * from then on the fragment includes the captcha text in login calls.
     */
    public void onNeedCaptcha() {
        mLoginFragment.showImageCaptcha();
    }

    private boolean mRegisterStarted = false;

    @SuppressWarnings("unused")
    public void onEventMainThread(RegisterPlaceholderFragment event) {
        // The flag is cleared before finish, so onDestroy does post UserUpdatedEvent.
        mRegisterStarted = false;
        finish();
    }

    public void onEvent(AuthorizationEvent event) {
        // Only code 0 is acted on. A wechat event without extras logs in through the authorization
        // code, and every other platform passes its extras to the third-party login.
        if (event.code == 0) {
            if ("wechat".equals(event.platform) && event.extras == null) {
                mPresenter.loginWithAuthorizationCode();
            } else {
                mPresenter.loginByThirdParty(event.platform, event.extras);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag so that a recreated activity keeps the same onDestroy behaviour.
        mRegisterStarted = savedInstanceState.getBoolean(KEY_REGISTER_STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_REGISTER_STARTED, mRegisterStarted);
    }

    private static final String KEY_REGISTER_STARTED = "mRegisterStarted";

    public static final int REQUEST_CODE_BINDING = 999;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11101) {//qq
            Tencent.a(data, new QqAuthListener(this));
        }
        // Every result is offered to the Weibo handler, whatever the request code.
        WeiboPlatformHandler.onActivityResult(requestCode, resultCode, data);

        // A successful binding result completes the login in the same way as a direct login.
        if (requestCode == REQUEST_CODE_BINDING) {
            if (resultCode == Activity.RESULT_OK) {
                onLoginSuccess();
            }
        }
    }

    /**
     * Unlike init, this adds a back-stack entry under the tag, so onBackClicked pops back to the
     * hidden fragment.
     */
    private void changeToFragment(BaseFragment fromFragment, BaseFragment toFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fromFragment);
        transaction.add(R.id.mLayoutLoginViewContent, toFragment, tag);

        transaction.show(toFragment);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void onLoginSuccess() {
        // The activity is finished before routing. With no follow-up action, it only closes. With
        // a bundle, the action is started as a route. Without one, the action string is treated as
        // a bumps URL.
        finish();

        if (actionAfterLogin != null) {
            if (mNextBundle != null) {
                BTRouter.startAction(this, actionAfterLogin, mNextBundle);
            } else {
                BTRouter.startActionWithBumpsUrl(this, actionAfterLogin);
            }

        }
    }

    @Override
    public String pageName() {
        return "登录页";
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
