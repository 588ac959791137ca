/*
 * Gives BindingCaptchaFragment its views and arguments. onCreate reads mPhoneNumber from the
 * arguments and registers the fragment with its own notifier, and onCreateView provides the
 * layout. onViewCreated fires the notifier, so onViewChanged finds the phone label, captcha field,
 * resend, next and delete views, attaches their watcher and click listeners, and calls init.
 * onDestroyView drops all of these, so a fragment kept after its view is gone holds no stale
 * views.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The SMS captcha page of binding bound to fragment_binding_captcha; the phone comes as the builder
 * argument mPhoneNumber.
 */
public final class BindingCaptchaFragment_ extends BindingCaptchaFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_'s registration land on this fragment's notifier; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the null checks in
        // onViewChanged then skip those listeners.
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins. Otherwise the layout is inflated without attaching,
        // which leaves attaching to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_binding_captcha, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later onCreateView sets contentView_ again, and onViewChanged finds each field again.
        contentView_ = null;
        mTextViewPhoneNumber = null;
        mEditTextCaptcha = null;
        mTextViewResend = null;
        mButtonNext = null;
        mImageViewDelete = null;
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without this argument, mPhoneNumber is left untouched.
            if (args_.containsKey("mPhoneNumber")) {
                mPhoneNumber = args_.getString("mPhoneNumber");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By the time super.onViewCreated returns, contentView_ is already set, so the lookups in
        // onViewChanged find views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BindingCaptchaFragmentBuilder builder() {
        return new BindingCaptchaFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewPhoneNumber = (TextView) hasViews.internalFindViewById(R.id.mTextViewPhoneNumber);
        mEditTextCaptcha = (EditText) hasViews.internalFindViewById(R.id.mEditTextCaptcha);
        mTextViewResend = (TextView) hasViews.internalFindViewById(R.id.mTextViewResend);
        mButtonNext = (TextView) hasViews.internalFindViewById(R.id.mButtonNext);
        mImageViewDelete = (View) hasViews.internalFindViewById(R.id.mImageViewDelete);
        if (mEditTextCaptcha != null) {
            // The watcher is given the field itself, which it passes back with each change.
            mEditTextCaptcha.addTextChangedListener(new BindingCaptchaTextWatcher(this, mEditTextCaptcha));
        }
        if (mTextViewResend != null) {
            mTextViewResend.setOnClickListener(new BindingCaptchaResendClickListener(this));
        }
        if (mButtonNext != null) {
            mButtonNext.setOnClickListener(new BindingCaptchaNextClickListener(this));
        }
        if (mImageViewDelete != null) {
            mImageViewDelete.setOnClickListener(new BindingCaptchaDeleteClickListener(this));
        }
        // init runs only after every view field is set and every listener is attached.
        init();
    }

    public static class BindingCaptchaFragmentBuilder extends FragmentBuilder {

        public BindingCaptchaFragmentBuilder mPhoneNumber(String mPhoneNumber) {
            args.putString("mPhoneNumber", mPhoneNumber);
            return this;
        }

        @Override
        public BindingCaptchaFragment build() {
            return create();
        }

        public BindingCaptchaFragment create() {
            // The arguments are set before the fragment is added, so init_ finds mPhoneNumber at
            // onCreate.
            BindingCaptchaFragment_ fragment_ = new BindingCaptchaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
