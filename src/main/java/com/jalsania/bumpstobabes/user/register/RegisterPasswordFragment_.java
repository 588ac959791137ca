/*
 * Subclass in the AndroidAnnotations style that inflates the password layout, binds its views by
 * id, and wires listeners to RegisterPasswordFragment. onCreate installs a private
 * OnViewChangedNotifier so that init_ registers this fragment with it. After onViewCreated, the
 * notifier calls onViewChanged, which binds fields, attaches listeners and then calls init().
 * onDestroyView drops every view reference. Instances come from the nested builder, which carries
 * the arguments bundle.
 */
package com.jalsania.bumpstobabes.user.register;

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

public final class RegisterPasswordFragment_ extends RegisterPasswordFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it, then
        // restores the previous notifier once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks views before using them.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins. The layout is inflated only when that is null, and it
        // is not attached to the container, since the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view tree be collected while the fragment instance lives on,
        // for example on the back stack. The next onViewChanged rebinds them.
        contentView_ = null;
        mEditTextPassword = null;
        mButtonOK = null;
        mEditTextCaptcha = null;
        mButtonImageCaptcha = null;
        mLayoutCaptcha = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once per created view, after onCreateView has stored the view in
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterPasswordFragmentBuilder builder() {
        return new RegisterPasswordFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mEditTextPassword = (EditText) hasViews.internalFindViewById(R.id.mEditTextRegisterPassword);
        mButtonOK = (TextView) hasViews.internalFindViewById(R.id.mButtonRegisterPasswordOK);
        mEditTextCaptcha = (EditText) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
        mButtonImageCaptcha = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageButtonImageCaptcha);
        mLayoutCaptcha = (RelativeLayout) hasViews.internalFindViewById(R.id.mLayoutImageCaptcha);
        View view_mImageViewShowPassword = hasViews.internalFindViewById(R.id.mImageViewShowPassword);
        // Each listener is attached only when its view exists in the layout, so a missing id just
        // leaves that action unwired.
        if (mButtonOK != null) {
            mButtonOK.setOnClickListener(new PasswordOkClickListener(this));
        }
        if (mButtonImageCaptcha != null) {
            mButtonImageCaptcha.setOnClickListener(new PasswordImageCaptchaClickListener(this));
        }
        if (view_mImageViewShowPassword != null) {
            view_mImageViewShowPassword.setOnClickListener(new PasswordShowClickListener(this));
        }
        {
            View view = hasViews.internalFindViewById(R.id.mEditTextRegisterPassword);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new PasswordTextWatcher(this, ((TextView) view)));
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new CaptchaTextWatcher(this, ((TextView) view)));
            }
        }
        // Called last, once fields and listeners are in place, because init() reads the captcha
        // row, both inputs and the OK button.
        init();
    }

    public static class RegisterPasswordFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Always instantiates RegisterPasswordFragment_, never the base class, and hands it the
         * builder's args.
         */
        public RegisterPasswordFragment create() {
            RegisterPasswordFragment_ fragment_ = new RegisterPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
