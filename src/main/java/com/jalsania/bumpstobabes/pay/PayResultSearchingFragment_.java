/*
 * Subclass built on the AndroidAnnotations API that binds PayResultSearchingFragment's views.
 * onCreate registers it with its own notifier, and onCreateView inflates
 * fragment_pay_result_searching when the parent supplies no view. onViewCreated fires the
 * notifier, so onViewChanged looks up the views, wires the back button and calls init.
 * onDestroyView drops the view references so they are found again for the next view.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayResultSearchingFragment_ extends PayResultSearchingFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_, so the registration lands on this fragment's
        // notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pay_result_searching, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mImageViewWatcher = null;
        mImageViewCircle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, so the lookups in onViewChanged can find it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayResultSearchingFragment_.Builder builder() {
        return new PayResultSearchingFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImageViewWatcher = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewWatcher));
        mImageViewCircle = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewCircle));
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        // A missing back view is tolerated; clicks go to PayResultSearchingClickListener.
        if (view_mImageViewBack!= null) {
            view_mImageViewBack.setOnClickListener(new PayResultSearchingClickListener(this));
        }
        // init runs last because it animates the two images just assigned.
        init();
    }

    public static class Builder
        extends FragmentBuilder< PayResultSearchingFragment_.Builder, PayResultSearchingFragment >
    {


        @Override
        public PayResultSearchingFragment build() {
            // The builder hands its collected arguments to a new instance.
            PayResultSearchingFragment_ fragment_ = new PayResultSearchingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
