/*
 * Fragment subclass that binds the layout's views to the base fragment's fields and then starts
 * it. onCreate registers this instance with its own view-change notifier. onCreateView inflates
 * the records layout unless the base class supplies a view. onViewCreated fires the notifier, so
 * onViewChanged looks up the views, wires the retry click and calls injectData. onDestroyView
 * clears the view references so late callbacks in the base class return early.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundRecordsFragment_ extends RefundRecordsFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's notifier is swapped in only while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to its own notifier. The previous
        // notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RefundRecordsFragment_.Builder builder() {
        return new RefundRecordsFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup yields null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_refund_records, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling these fields is what makes onGetData, showError and showNoData return early once
        // the view is gone.
        super.onDestroyView();
        contentView_ = null;
        mPullToRefreshView = null;
        mRecyclerView = null;
        mViewStubNoData = null;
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPullToRefreshView = (PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        mViewStubNoData = (ViewStub) hasViews.internalFindViewById(R.id.mViewStubNoData);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        // The retry listener is attached only if the layout contains the error view.
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new RetryClickListener(this));
        }
        // Runs after every view field has been assigned, because injectData uses them straight
        // away.
        injectData();
    }

    public static class Builder extends FragmentBuilder<RefundRecordsFragment_.Builder, RefundRecordsFragment> {

        @Override
        public RefundRecordsFragment build() {
            // The builder always creates this subclass so the view binding above takes place, and
            // passes on its collected arguments.
            RefundRecordsFragment_ fragment_ = new RefundRecordsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
