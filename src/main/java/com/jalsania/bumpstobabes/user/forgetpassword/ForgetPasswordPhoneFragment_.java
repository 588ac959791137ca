/*
 * Binds the phone-number fragment's widgets and listeners through the AndroidAnnotations
 * view-change API. onCreate registers this object with a private notifier, and onCreateView keeps
 * the root view. onViewCreated fires the notifier, and onViewChanged then finds the next button,
 * delete icon and phone field, attaches click, focus and text listeners, and calls init.
 * onDestroyView clears the root and these fields. The nested builder creates instances that carry
 * the builder's argument bundle.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPasswordPhoneFragment_ extends ForgetPasswordPhoneFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current only while init_ and super.onCreate run, so the
        // registration lands on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's root view wins if there is one; otherwise the phone layout is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forget_password_phone, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is destroyed makes later lookups return null
        // rather than stale widgets.
        contentView_ = null;
        mButtonNext = null;
        mImageViewDeletePhone = null;
        mEditTextPhoneNumber = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so that onViewChanged can resolve widgets from it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForgetPasswordPhoneFragment_.PhoneFragmentBuilder builder() {
        return new ForgetPasswordPhoneFragment_.PhoneFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A widget whose id is absent stays null, and its listener below is skipped.
        mButtonNext = (TextView) hasViews.internalFindViewById(R.id.mButtonForgetPasswordPhoneNext);
        mImageViewDeletePhone = (ImageView) hasViews.internalFindViewById(R.id.mImageViewDeletePhone);
        mEditTextPhoneNumber = (EditText) hasViews.internalFindViewById(R.id.mEditTextPhoneNumber);
        if (mButtonNext != null) {
            mButtonNext.setOnClickListener(new PhoneNextClickListener(this));
        }
        if (mImageViewDeletePhone != null) {
            mImageViewDeletePhone.setOnClickListener(new DeletePhoneClickListener(this));
        }
        if (mEditTextPhoneNumber != null) {
            mEditTextPhoneNumber.setOnFocusChangeListener(new PhoneFocusListener(this));
        }
        TextView e1 = (TextView) hasViews.internalFindViewById(R.id.mEditTextPhoneNumber);
        if (e1 != null) {
            e1.addTextChangedListener(new PhoneTextWatcher(this, e1));
        }
        // A text watcher is attached to the image captcha field only if that id is found in this
        // root view.
        TextView e2 = (TextView) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
        if (e2 != null) {
            e2.addTextChangedListener(new PhoneCaptchaTextWatcher(this, e2));
        }
        // init is called last, because enableButtonIfNeed and the icon hiding dereference
        // mButtonNext and mImageViewDeletePhone.
        init();
    }

    public static class PhoneFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public ForgetPasswordPhoneFragment create() {
            ForgetPasswordPhoneFragment_ fragment_ = new ForgetPasswordPhoneFragment_();
            // args is the builder's argument bundle, passed on as the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
