/*
 * Creates the phone page of binding with the platform code carried in its arguments. The builder
 * puts mThirdPartyPlat there, and onCreate copies it into the field before the base onCreate. Once
 * the view exists, onViewChanged binds the avatar, nickname, phone field and Next button, wires
 * the watcher and click listener, and calls the base init. The shared notifier points at this
 * fragment only during onCreate, and onDestroyView clears all four view fields along with the
 * content view.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The phone page of binding bound to fragment_binding_phone; the platform comes as the builder
 * argument mThirdPartyPlat.
 */
public final class BindingPhoneFragment_ extends BindingPhoneFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier after super.onCreate keeps registrations made by other
        // components on their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class wins; the layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_binding_phone, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, refreshUserInfo sees a null nickname view and returns early.
        contentView_ = null;
        mImageViewAvatar = null;
        mTextViewNickName = null;
        mEditTextPhoneNumber = null;
        mButtonNext = null;
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mThirdPartyPlat")) {
                // getString may yield null if the caller stored null; platformName then falls into
                // its catch branch.
                mThirdPartyPlat = args_.getString("mThirdPartyPlat");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here, after the base onViewCreated, triggers onViewChanged with the
        // inflated layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BindingPhoneFragmentBuilder builder() {
        return new BindingPhoneFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImageViewAvatar = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewAvatar);
        mTextViewNickName = (TextView) hasViews.internalFindViewById(R.id.mTextViewNickName);
        mEditTextPhoneNumber = (EditText) hasViews.internalFindViewById(R.id.mEditTextPhoneNumber);
        // The Next button comes from the mButtonBindingPhoneNext id. A missing view leaves the
        // field null, and the checks below then skip its listener.
        mButtonNext = (TextView) hasViews.internalFindViewById(R.id.mButtonBindingPhoneNext);
        if (mEditTextPhoneNumber != null) {
            mEditTextPhoneNumber.addTextChangedListener(new BindingPhoneTextWatcher(this, mEditTextPhoneNumber));
        }
        if (mButtonNext != null) {
            mButtonNext.setOnClickListener(new BindingPhoneNextClickListener(this));
        }
        // Runs after the listeners are attached, so init's setEnabled(false) and refreshUserInfo
        // work on bound views.
        init();
    }

    public static class BindingPhoneFragmentBuilder extends FragmentBuilder {

        public BindingPhoneFragmentBuilder mThirdPartyPlat(String mThirdPartyPlat) {
            // The key must match the one init_ reads, "mThirdPartyPlat".
            args.putString("mThirdPartyPlat", mThirdPartyPlat);
            return this;
        }

        @Override
        public BindingPhoneFragment build() {
            return create();
        }

        public BindingPhoneFragment create() {
            // Callers get the subclass, so the view binding above takes effect.
            BindingPhoneFragment_ fragment_ = new BindingPhoneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
