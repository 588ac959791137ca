/*
 * Subclass of LoginFragment that inflates the fragment_login layout, binds every view field to it,
 * and attaches all click, focus and text listeners. It does this through an OnViewChangedNotifier:
 * the fragment registers itself during onCreate, onViewCreated fires the notifier, and
 * onViewChanged does the binding and then calls init. Because of this order, init and the
 * listeners only ever run against freshly bound views, and onDestroyView clears those fields
 * again. A nested builder creates instances with arguments attached.
 */
package com.jalsania.bumpstobabes.user.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_
    extends LoginFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that init_ registers this fragment with its
        // own notifier. The previous notifier is restored afterwards, so other components are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. The binding code then leaves
        // those fields null and skips their listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it supplies one. Otherwise fragment_login is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view, so no destroyed view hierarchy is kept between onDestroyView
        // and the next onCreateView.
        contentView_ = null;
        mScrollView = null;
        mEditTextLoginUsername = null;
        mEditTextLoginPassword = null;
        mButtonLogin = null;
        mTextViewQuickRegister = null;
        mTextViewForgetPassword = null;
        mImageViewAvatar = null;
        mLayoutCaptcha = null;
        mEditTextCaptcha = null;
        mImageButtonCaptcha = null;
        mImageViewDeleteUserName = null;
        mImageViewDeletePassword = null;
        mAuthorizationView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which is what binds the views and runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFragmentBuilder builder() {
        return new LoginFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.mScrollView));
        mEditTextLoginUsername = ((EditText) hasViews.internalFindViewById(R.id.mEditTextLoginUsername));
        mEditTextLoginPassword = ((EditText) hasViews.internalFindViewById(R.id.mEditTextLoginPassword));
        mButtonLogin = ((TextView) hasViews.internalFindViewById(R.id.mButtonLogin));
        mTextViewQuickRegister = ((TextView) hasViews.internalFindViewById(R.id.mTextViewQuickRegister));
        mTextViewForgetPassword = ((TextView) hasViews.internalFindViewById(R.id.mTextViewForgetPassword));
        mImageViewAvatar = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewAvatar));
        // The field names differ from the layout ids here: mLayoutCaptcha, mEditTextCaptcha and
        // mImageButtonCaptcha come from the image-captcha ids.
        mLayoutCaptcha = ((RelativeLayout) hasViews.internalFindViewById(R.id.mLayoutImageCaptcha));
        mEditTextCaptcha = ((EditText) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha));
        mImageButtonCaptcha = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageButtonImageCaptcha));
        mImageViewDeleteUserName = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewDeleteUserName));
        mImageViewDeletePassword = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewDeletePassword));
        mAuthorizationView = ((AuthorizationView) hasViews.internalFindViewById(R.id.mAuthorizationView));
        // The show-password view gets no field. It is only given a click listener, which passes
        // the view itself on to onPasswordShowClick.
        View view_mImageViewShowPassword = hasViews.internalFindViewById(R.id.mImageViewShowPassword);
        // Each listener is attached only if its view exists in the inflated layout.
        if (mButtonLogin!= null) {
            mButtonLogin.setOnClickListener(new LoginClickListener(this));
        }
        if (mTextViewQuickRegister!= null) {
            mTextViewQuickRegister.setOnClickListener(new QuickRegisterClickListener(this));
        }
        if (mTextViewForgetPassword!= null) {
            mTextViewForgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
        }
        if (mImageButtonCaptcha!= null) {
            mImageButtonCaptcha.setOnClickListener(new CaptchaRefreshClickListener(this));
        }
        if (view_mImageViewShowPassword!= null) {
            view_mImageViewShowPassword.setOnClickListener(new PasswordShowClickListener(this));
        }
        if (mImageViewDeletePassword!= null) {
            mImageViewDeletePassword.setOnClickListener(new DeletePasswordClickListener(this));
        }
        if (mImageViewDeleteUserName!= null) {
            mImageViewDeleteUserName.setOnClickListener(new DeleteUsernameClickListener(this));
        }
        if (mEditTextLoginUsername!= null) {
            mEditTextLoginUsername.setOnFocusChangeListener(new UserNameFocusListener(this));
        }
        if (mEditTextLoginPassword!= null) {
            mEditTextLoginPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
        }
        // The same edit texts are looked up again as TextViews so that each watcher also receives
        // the view it watches.
        TextView view_mEditTextLoginUsername = ((TextView) hasViews.internalFindViewById(R.id.mEditTextLoginUsername));
        if (view_mEditTextLoginUsername!= null) {
            view_mEditTextLoginUsername.addTextChangedListener(new UsernameTextWatcher(this, view_mEditTextLoginUsername));
        }
        TextView view_mEditTextLoginPassword = ((TextView) hasViews.internalFindViewById(R.id.mEditTextLoginPassword));
        if (view_mEditTextLoginPassword!= null) {
            view_mEditTextLoginPassword.addTextChangedListener(new PasswordTextWatcher(this, view_mEditTextLoginPassword));
        }
        TextView view_mEditTextImageCaptcha = ((TextView) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha));
        if (view_mEditTextImageCaptcha!= null) {
            view_mEditTextImageCaptcha.addTextChangedListener(new CaptchaTextWatcher(this, view_mEditTextImageCaptcha));
        }
        // Runs last, after every field and listener is set, because init reads the captcha row and
        // the edit texts and changing the username text fires the watchers.
        init();
    }

    public static class LoginFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public LoginFragment createFragment() {
            LoginFragment_ fragment_ = new LoginFragment_();
            // Passes the builder's collected args to the fragment as its arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
