/*
 * Subclass in the AndroidAnnotations style for the phone step. It inflates the phone layout, binds
 * its views by id and wires the Next and agreement clicks and a phone text watcher. The notifier
 * swapped in during onCreate calls onViewChanged after onViewCreated, which binds fields, sets the
 * agreement text and then calls init(). onDestroyView clears the view references. Instances come
 * from the nested builder.
 */
package com.jalsania.bumpstobabes.user.register;

import android.os.Bundle;
import android.text.Html;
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

public final class RegisterPhoneFragment_ extends RegisterPhoneFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier receives this fragment's registration from init_, and the previous
        // notifier is restored after onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so lookups in onViewChanged are null-checked.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view, and it is not attached
        // to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_phone, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old view tree. The next onViewChanged rebinds these fields.
        contentView_ = null;
        mTextViewProtocol = null;
        mButtonNext = null;
        mEditTextPhoneNumber = null;
        mEditTextInvitation = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterPhoneFragmentBuilder builder() {
        return new RegisterPhoneFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewProtocol = (TextView) hasViews.internalFindViewById(R.id.mTextViewRegisterProtocol);
        mButtonNext = (TextView) hasViews.internalFindViewById(R.id.mButtonRegisterPhoneNext);
        mEditTextPhoneNumber = (EditText) hasViews.internalFindViewById(R.id.mEditTextPhoneNumber);
        mEditTextInvitation = (EditText) hasViews.internalFindViewById(R.id.mEditTextInvitation);
        // Listeners are attached only to views present in the layout. Only the phone field gets a
        // watcher, so the invitation text never changes the button state.
        if (mButtonNext != null) {
            mButtonNext.setOnClickListener(new PhoneNextClickListener(this));
        }
        if (mTextViewProtocol != null) {
            mTextViewProtocol.setOnClickListener(new PhoneProtocolClickListener(this));
        }
        {
            View view = hasViews.internalFindViewById(R.id.mEditTextPhoneNumber);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new PhoneTextWatcher(this));
            }
        }
        if (mTextViewProtocol != null) {
            // The agreement hint resource is HTML, turned into styled text by Html.fromHtml.
            // getActivity() is used here while the view is being created.
            mTextViewProtocol.setText(Html.fromHtml(getActivity().getString(R.string.register_protocol_hint)));
        }
        // Runs after binding because init() reads mButtonNext and mEditTextPhoneNumber.
        init();
    }

    public static class RegisterPhoneFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public RegisterPhoneFragment create() {
            // Always creates RegisterPhoneFragment_ and passes the builder's args to it.
            RegisterPhoneFragment_ fragment_ = new RegisterPhoneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
