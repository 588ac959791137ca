/*
 * Binds PayPlatformFragment to its layout through AndroidAnnotations. onCreate registers the
 * instance with its own view-change notifier, and onCreateView inflates fragment_pay_platform
 * unless the base supplies a view. onViewCreated triggers onViewChanged, which looks up the
 * refresh container, the list and the error view, routes clicks on the error view to
 * PayPlatformFragment.onClick and then calls initInfo. Lookups go through contentView_, so they
 * succeed only while a view exists.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayPlatformFragment_
    extends PayPlatformFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ is static and goes to the current notifier. This instance's
        // notifier is therefore installed for that call, and the earlier one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view is inflated, so onViewChanged skips listener wiring for absent
        // views.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated without attaching to the container; the fragment manager
            // attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_pay_platform, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bound views, including mViewNetError, drops the old tree. A later
        // onViewChanged rebinds them and reruns initInfo, which starts a new load.
        contentView_ = null;
        mPullToRefreshView = null;
        mRecyclerView = null;
        mViewNetError = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayPlatformFragment_.FragmentBuilder_ builder() {
        return new PayPlatformFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initInfo calls setNetErrorState, which touches all three views, so they are bound before
        // it runs.
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mRecyclerView = ((android.support.v7.widget.RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        if (mViewNetError!= null) {
            mViewNetError.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ((PayPlatformFragment_) PayPlatformFragment_.this).onClick(view);
                }

            }
            );
        }
        initInfo();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PayPlatformFragment_ .FragmentBuilder_, PayPlatformFragment>
    {


        @Override
        public PayPlatformFragment build() {
            // The builder's collected arguments go onto a new PayPlatformFragment_, the class that
            // performs view binding.
            PayPlatformFragment_ fragment_ = new PayPlatformFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
