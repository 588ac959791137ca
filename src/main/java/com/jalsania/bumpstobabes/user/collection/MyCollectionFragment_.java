/*
 * Subclass that binds the fragment's views and click handlers from the fragment_my_collection
 * layout and runs footer updates on the main thread. onCreate registers this object with its own
 * notifier; onCreateView inflates the layout only when the superclass returns no view;
 * onViewCreated fires the notifier, whose onViewChanged looks up each view, attaches click
 * listeners and then calls afterViewInject. onDestroyView clears the cached root and all nine
 * bound view fields, so they are looked up again for the next view.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionFragment_
        extends MyCollectionFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
            new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current only while init_ runs and the previous one is
        // restored afterwards, so this listener registers with this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may already supply a view; the layout is inflated only as a fallback and
        // unattached, as a fragment root must be.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_my_collection, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mPullToRefreshView = null;
        mViewStubEmpty = null;
        mViewNetError = null;
        mFastNavigateButton = null;
        mTextViewEditMode = null;
        mLinearLayoutEditModeButtons = null;
        mTextViewSelectAll = null;
        mTextViewTitle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so onViewChanged can find the children under contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyCollectionFragmentBuilder builder() {
        return new MyCollectionFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        mPullToRefreshView = (PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mViewStubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.viewEmptyCollection);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        mFastNavigateButton = (FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton);
        mTextViewEditMode = (TextView) hasViews.internalFindViewById(R.id.textViewEditMode);
        mLinearLayoutEditModeButtons = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutEditModeButtons);
        mTextViewSelectAll = (TextView) hasViews.internalFindViewById(R.id.textViewEditModeButtonsSelectAll);
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        View view_mImageBack = hasViews.internalFindViewById(R.id.mImageBack);
        View view_textViewEditModeButtonsConfirm = hasViews.internalFindViewById(R.id.textViewEditModeButtonsConfirm);
        View view_textViewEditModeButtonsDelete = hasViews.internalFindViewById(R.id.textViewEditModeButtonsDelete);
        // Each listener is attached only when its view is present in the layout.
        if (view_mImageBack!= null) {
            view_mImageBack.setOnClickListener(new BackClickListener(this));
        }
        if (mViewNetError!= null) {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        if (mTextViewEditMode!= null) {
            mTextViewEditMode.setOnClickListener(new EditModeSwitcherClickListener(this));
        }
        if (view_textViewEditModeButtonsConfirm!= null) {
            view_textViewEditModeButtonsConfirm.setOnClickListener(new EditModeSwitcherTopClickListener(this));
        }
        if (view_textViewEditModeButtonsDelete!= null) {
            view_textViewEditModeButtonsDelete.setOnClickListener(new EditModeDeleteClickListener(this));
        }
        if (mTextViewSelectAll!= null) {
            mTextViewSelectAll.setOnClickListener(new EditModeSelectAllClickListener(this));
        }
        // Called last so afterViewInject sees every view field already bound.
        afterViewInject();
    }

    @Override
    public void showFooterLoading() {
        // Runs the superclass footer change on the main thread through UiThreadExecutor, with an
        // empty id and zero delay, so callers on any thread may invoke it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyCollectionFragment_.super.showFooterLoading();
            }
        }, 0L);
    }

    @Override
    public void cancelFooterLoading() {
        // Uses the same main-thread dispatch as showFooterLoading, so add and remove requests run
        // in the order they were posted.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyCollectionFragment_.super.cancelFooterLoading();
            }
        }, 0L);
    }

    /**
     * Builder whose build and create both return a new MyCollectionFragment_ carrying the
     * builder's arguments bundle, so the view binding above is in place.
     */
    public static class MyCollectionFragmentBuilder
            extends FragmentBuilder<MyCollectionFragmentBuilder, MyCollectionFragment> {

        @Override
        public MyCollectionFragment build() {
            return create();
        }

        public MyCollectionFragment create() {
            MyCollectionFragment_ fragment_ = new MyCollectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
