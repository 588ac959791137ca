/*
 * Binds the completed page to fragment_forget_password_completed. In onCreate it registers for
 * view changes. The view comes from the superclass or that layout; after onViewCreated,
 * onViewChanged gives the completed button a CompletedClickListener. The builder takes no
 * arguments of its own and only sets its bundle as the fragment's arguments.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The completed page of the forgotten password bound to fragment_forget_password_completed.
 */
public final class ForgetPasswordCompletedFragment_ extends ForgetPasswordCompletedFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and super.onCreate run, so the registration
        // lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass gives no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forget_password_completed, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the superclass setup; this leads to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForgetPasswordCompletedFragmentBuilder builder() {
        return new ForgetPasswordCompletedFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_mButtonCompleted = hasViews.internalFindViewById(R.id.mButtonCompleted);
        // Without this button the page has no forward action, but goBack still ends the flow from
        // this page.
        if (view_mButtonCompleted != null) {
            view_mButtonCompleted.setOnClickListener(new CompletedClickListener(this));
        }
        
    }

    public static class ForgetPasswordCompletedFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public ForgetPasswordCompletedFragment create() {
            ForgetPasswordCompletedFragment_ fragment_ = new ForgetPasswordCompletedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
