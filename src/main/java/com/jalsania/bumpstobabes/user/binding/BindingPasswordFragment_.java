/*
 * Builds the binding password page from its base fragment. The builder stores the mLogin flag in
 * the arguments, and onCreate copies it back into the field. onCreate registers this fragment with
 * its own notifier; onViewCreated fires that notifier, so onViewChanged looks up the views,
 * attaches the text watchers and click listeners, and finally calls the base init. onDestroyView
 * drops every view reference again, so the base class must not use them between then and the next
 * view creation.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The password page of binding bound to fragment_binding_password; whether the phone signs in comes
 * as the builder argument mLogin.
 */
public final class BindingPasswordFragment_ extends BindingPasswordFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the length of onCreate, so the registration made
        // in init_ lands on this fragment's notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before the base onCreate, so mLogin already holds the caller's value
        // there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which the null checks in
        // onViewChanged rely on.
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_binding_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mTextViewTip = null;
        mEditTextPassword = null;
        mLayoutCaptcha = null;
        mEditTextCaptcha = null;
        mButtonImageCaptcha = null;
        mButtonOK = null;
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, mLogin keeps its field value rather than being reset to false.
            if (args_.containsKey("mLogin")) {
                mLogin = args_.getBoolean("mLogin");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BindingPasswordFragmentBuilder builder() {
        return new BindingPasswordFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null for an id missing from the layout, and a view of another type
        // makes the cast throw ClassCastException.
        mTextViewTip = (TextView) hasViews.internalFindViewById(R.id.mTextViewTip);
        mEditTextPassword = (EditText) hasViews.internalFindViewById(R.id.mEditTextPassword);
        mLayoutCaptcha = (RelativeLayout) hasViews.internalFindViewById(R.id.mLayoutImageCaptcha);
        mEditTextCaptcha = (EditText) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
        mButtonImageCaptcha = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageButtonImageCaptcha);
        mButtonOK = (TextView) hasViews.internalFindViewById(R.id.mButtonOK);
        if (mEditTextPassword != null) {
            // Both fields share one watcher type; passing the field lets afterTextChange tell the
            // password edits from the captcha edits.
            mEditTextPassword.addTextChangedListener(new BindingPasswordTextWatcher(this, mEditTextPassword));
        }
        if (mEditTextCaptcha != null) {
            mEditTextCaptcha.addTextChangedListener(new BindingPasswordTextWatcher(this, mEditTextCaptcha));
        }
        if (mButtonImageCaptcha != null) {
            mButtonImageCaptcha.setOnClickListener(new BindingImageCaptchaClickListener(this));
        }
        if (mButtonOK != null) {
            mButtonOK.setOnClickListener(new BindingPasswordOkClickListener(this));
        }
        // init runs last, after every view and listener is in place.
        init();
    }

    public static class BindingPasswordFragmentBuilder extends FragmentBuilder {

        public BindingPasswordFragmentBuilder mLogin(boolean mLogin) {
            args.putBoolean("mLogin", mLogin);
            return this;
        }

        @Override
        public BindingPasswordFragment build() {
            return create();
        }

        public BindingPasswordFragment create() {
            BindingPasswordFragment_ fragment_ = new BindingPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
