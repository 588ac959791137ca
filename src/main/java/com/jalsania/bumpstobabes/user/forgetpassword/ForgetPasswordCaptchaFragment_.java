/*
 * Binds the forgotten password captcha page to registration's captcha layout. In onCreate it reads
 * the phone from the arguments and registers for view changes. The view comes from the superclass
 * or from that layout; after onViewCreated, onViewChanged finds the fields, attaches listeners and
 * calls init. The builder stores the phone under the key mPhoneNumber, the same key init_ reads,
 * so a fragment the system re-creates gets its phone back.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.register.SmsCaptchaTextWatcher;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The SMS captcha page of the forgotten password, on registration's captcha layout; the phone comes
 * as the builder argument mPhoneNumber.
 */
public final class ForgetPasswordCaptchaFragment_ extends ForgetPasswordCaptchaFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the root view between onCreateView and onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed, instead of throwing.
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass view is used when there is one; the layout is inflated only when the
        // superclass returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_captcha, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references keeps a hidden page on the back stack from holding a destroyed
        // view tree.
        contentView_ = null;
        mTextViewPhoneNumber = null;
        mEditTextCaptcha = null;
        mTextViewResend = null;
        mButtonNext = null;
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // If the bundle is null or the key is missing, mPhoneNumber keeps its current value.
            if (args_.containsKey("mPhoneNumber")) {
                mPhoneNumber = args_.getString("mPhoneNumber");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification runs after the superclass's own view setup and leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForgetPasswordCaptchaFragmentBuilder builder() {
        return new ForgetPasswordCaptchaFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewPhoneNumber = (TextView) hasViews.internalFindViewById(R.id.mTextViewPhoneNumber);
        mEditTextCaptcha = (EditText) hasViews.internalFindViewById(R.id.mEditTextCaptcha);
        mTextViewResend = (TextView) hasViews.internalFindViewById(R.id.mTextViewResend);
        mButtonNext = (TextView) hasViews.internalFindViewById(R.id.mButtonNext);
        // Each listener is attached only if its view exists in the layout.
        if (mEditTextCaptcha != null) {
            mEditTextCaptcha.addTextChangedListener(new SmsCaptchaTextWatcher(this, mEditTextCaptcha));
        }
        if (mTextViewResend != null) {
            mTextViewResend.setOnClickListener(new CaptchaResendClickListener(this));
        }
        if (mButtonNext != null) {
            mButtonNext.setOnClickListener(new CaptchaNextClickListener(this));
        }
        // Runs last, so init sees every field already bound.
        init();
    }

    public static class ForgetPasswordCaptchaFragmentBuilder extends FragmentBuilder {

        public ForgetPasswordCaptchaFragmentBuilder mPhoneNumber(String mPhoneNumber) {
            args.putString("mPhoneNumber", mPhoneNumber);
            return this;
        }

        @Override
        public Object build() {
            return create();
        }

        public ForgetPasswordCaptchaFragment create() {
            ForgetPasswordCaptchaFragment_ fragment_ = new ForgetPasswordCaptchaFragment_();
            // The bundle filled by mPhoneNumber becomes the fragment's arguments, which init_
            // reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
