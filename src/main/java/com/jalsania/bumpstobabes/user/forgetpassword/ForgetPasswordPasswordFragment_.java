/*
 * Binds the password-reset fragment's widgets and listeners through the AndroidAnnotations
 * view-change API. onCreate registers this object with a private notifier, and onCreateView keeps
 * the root view. onViewCreated fires the notifier, and onViewChanged then finds each widget in
 * that root, attaches the click, focus and text listeners, and calls init. onDestroyView clears
 * the root and the widget fields. A nested builder creates instances that carry the builder's
 * argument bundle.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPasswordPasswordFragment_ extends ForgetPasswordPasswordFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that init_ registers this listener on it.
        // The previous notifier is restored after super.onCreate, so the swap lasts only for this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks every widget for null before using it.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view returned by the superclass takes precedence. The fixed layout is inflated
        // only when super returns null, and it is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forget_password_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, the root and widget fields are set to null, so later
        // lookups return null instead of stale views.
        contentView_ = null;
        mEditTextPassword = null;
        mButtonOK = null;
        mEditTextCaptcha = null;
        mButtonImageCaptcha = null;
        mLayoutCaptcha = null;
        mImageViewDeletePassword = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call must follow super.onViewCreated and the assignment of contentView_, because
        // onViewChanged resolves every widget through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForgetPasswordPasswordFragment_.PasswordFragmentBuilder builder() {
        return new ForgetPasswordPasswordFragment_.PasswordFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to its widget type. An id missing from the layout leaves that field
        // null, and its listener is then skipped below.
        mEditTextPassword = (EditText) hasViews.internalFindViewById(R.id.mEditTextForgetPasswordPassword);
        mButtonOK = (TextView) hasViews.internalFindViewById(R.id.mButtonForgetPasswordPasswordOK);
        mEditTextCaptcha = (EditText) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
        mButtonImageCaptcha = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageButtonImageCaptcha);
        mLayoutCaptcha = (RelativeLayout) hasViews.internalFindViewById(R.id.mLayoutImageCaptcha);
        mImageViewDeletePassword = (ImageView) hasViews.internalFindViewById(R.id.mImageViewDeletePassword);
        View viewShowPassword = hasViews.internalFindViewById(R.id.mImageViewShowPassword);
        if (mButtonOK != null) {
            mButtonOK.setOnClickListener(new PasswordOkClickListener(this));
        }
        if (mButtonImageCaptcha != null) {
            mButtonImageCaptcha.setOnClickListener(new ImageCaptchaClickListener(this));
        }
        if (viewShowPassword != null) {
            viewShowPassword.setOnClickListener(new ShowPasswordClickListener(this));
        }
        if (mImageViewDeletePassword != null) {
            mImageViewDeletePassword.setOnClickListener(new DeletePasswordClickListener(this));
        }
        if (mEditTextPassword != null) {
            mEditTextPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
        }
        // The password and captcha fields are looked up again as TextViews, so each text watcher
        // receives both the fragment and the field it watches.
        TextView e1 = (TextView) hasViews.internalFindViewById(R.id.mEditTextForgetPasswordPassword);
        if (e1 != null) {
            e1.addTextChangedListener(new PasswordTextWatcher(this, e1));
        }
        TextView e2 = (TextView) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
        if (e2 != null) {
            e2.addTextChangedListener(new PasswordCaptchaTextWatcher(this, e2));
        }
        // init runs last, once every field and listener is in place.
        init();
    }

    /**
     * Builds the fragment as this subclass, so the view binding above always applies; build and
     * create return the same kind of instance.
     */
    public static class PasswordFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public ForgetPasswordPasswordFragment create() {
            ForgetPasswordPasswordFragment_ fragment_ = new ForgetPasswordPasswordFragment_();
            // args is the builder's argument bundle, handed over as the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
