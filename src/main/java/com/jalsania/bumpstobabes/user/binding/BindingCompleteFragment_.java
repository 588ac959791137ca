/*
 * Gives BindingCompleteFragment its view and argument. onCreate reads mPhoneNumber from the
 * arguments and registers with this fragment's notifier, and onCreateView provides
 * fragment_binding_complete. onViewCreated fires the notifier, so onViewChanged finds the phone
 * label, hooks the completed button and calls init. onDestroyView drops the view references again.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The completed page of binding bound to fragment_binding_complete; the phone comes as the builder
 * argument mPhoneNumber.
 */
public final class BindingCompleteFragment_ extends BindingCompleteFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s registration land on this fragment's notifier; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, and the button listener is then skipped.
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used as is. Otherwise the layout is inflated unattached
        // for the fragment manager to add.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_binding_complete, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a fragment kept after its view is destroyed holds no old views; the next
        // onViewCreated looks them up again.
        contentView_ = null;
        mTextViewPhoneNumber = null;
    }

    private void init_(Bundle savedInstanceState) {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mPhoneNumber")) {
                // Without this argument, the field is left as it was.
                mPhoneNumber = args_.getString("mPhoneNumber");
            }
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, when contentView_ is already the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BindingCompleteFragmentBuilder builder() {
        return new BindingCompleteFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewPhoneNumber = (TextView) hasViews.internalFindViewById(R.id.mTextViewPhoneNumber);
        View view_mButtonCompleted = hasViews.internalFindViewById(R.id.mButtonCompleted);
        if (view_mButtonCompleted != null) {
            view_mButtonCompleted.setOnClickListener(new BindingCompleteClickListener(this));
        }
        // init runs last, after mTextViewPhoneNumber is found, because it writes to that view.
        init();
    }

    public static class BindingCompleteFragmentBuilder extends FragmentBuilder {

        public BindingCompleteFragmentBuilder mPhoneNumber(String mPhoneNumber) {
            args.putString("mPhoneNumber", mPhoneNumber);
            return this;
        }

        @Override
        public BindingCompleteFragment build() {
            return create();
        }

        public BindingCompleteFragment create() {
            // Arguments are set before the fragment is attached, so init_ can read them at
            // onCreate.
            BindingCompleteFragment_ fragment_ = new BindingCompleteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
