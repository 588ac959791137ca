/*
 * Binds the registration-completed page's views and clicks once the fragment's view exists.
 * onCreate registers this instance as a listener on its own notifier. onCreateView keeps the view
 * tree: the parent's view, or fragment_register_completed inflated when the parent returns null.
 * onViewCreated then fires the notifier, and onViewChanged looks up the phone text, the image and
 * the two buttons through contentView_, wires the buttons and calls init(). onDestroyView drops
 * every view reference it holds, and the nested builder creates the fragment with its arguments.
 */
package com.jalsania.bumpstobabes.user.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The completed page of registration bound to fragment_register_completed.
 */
public final class RegisterCompletedFragment_ extends RegisterCompletedFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier first means the static registration in init_
        // attaches this listener to onViewChangedNotifier_. The previous notifier is put back
        // right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view tree is held, that is before onCreateView or after
        // onDestroyView, so lookups in onViewChanged then leave the fields null.
        return contentView_ == null ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_register_completed, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding on to the destroyed view tree. The fields
        // stay null until the next onViewCreated binds them again.
        contentView_ = null;
        mTextViewPhone = null;
        mImageViewOperating = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterCompletedFragmentBuilder builder() {
        return new RegisterCompletedFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewPhone = (TextView) hasViews.internalFindViewById(R.id.mTextViewPhone);
        mImageViewOperating = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewOperating);
        View view_mButtonCompleted = hasViews.internalFindViewById(R.id.mButtonCompleted);
        if (view_mButtonCompleted != null) {
            view_mButtonCompleted.setOnClickListener(new RegisterCompletedClickListener(this));
        }
        View view_mButtonSeeCoupons = hasViews.internalFindViewById(R.id.mButtonSeeCoupons);
        if (view_mButtonSeeCoupons != null) {
            view_mButtonSeeCoupons.setOnClickListener(new CouponsClickListener(this));
        }
        init();
    }

    public static class RegisterCompletedFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public RegisterCompletedFragment create() {
            RegisterCompletedFragment_ fragment_ = new RegisterCompletedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
