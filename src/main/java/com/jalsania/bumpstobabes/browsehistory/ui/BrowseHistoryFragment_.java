/*
 * Concrete fragment that inflates fragment_browse_history, looks up every view field by id, wires
 * the click handlers to the base class callbacks and then calls afterViewInject. Binding is driven
 * by OnViewChangedNotifier: onCreate swaps in this instance's notifier while init_ registers the
 * fragment on it, and onViewCreated fires notifyViewChanged, which calls onViewChanged. The footer
 * loading methods are re-posted to the UI thread, and a nested builder creates instances that
 * carry arguments.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrowseHistoryFragment_ extends BrowseHistoryFragment
            implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only this fragment registers on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by internalFindViewById; it is null outside the span from onCreateView to
     * onDestroyView, and during that time every lookup returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ targets whichever notifier is current, so this
        // one is installed first and the previous one is put back afterwards; init_ runs inside
        // that window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is used as is; otherwise the layout is inflated
        // without attaching, since the fragment manager adds the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_browse_history, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view tree so a fragment kept alive, for example on the
        // back stack, doesn't hold it; the next onViewChanged assigns them again.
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
        // Runs after super so the view exists; this is what triggers onViewChanged and, through
        // it, afterViewInject.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BrowseHistoryFragment_.BrowseHistoryFragmentBuilder builder() {
        return new BrowseHistoryFragment_.BrowseHistoryFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. The click wiring below checks for
        // that, but afterViewInject uses mRecyclerView, mPullToRefreshView and mFastNavigateButton
        // unchecked, so the layout must contain them.
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        mPullToRefreshView = (PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mViewStubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.viewEmptyBrowseHistory);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        mFastNavigateButton = (FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton);
        mTextViewEditMode = (TextView) hasViews.internalFindViewById(R.id.textViewEditMode);
        mLinearLayoutEditModeButtons = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutEditModeButtons);
        mTextViewSelectAll = (TextView) hasViews.internalFindViewById(R.id.textViewEditModeButtonsSelectAll);
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        View mImageBack = hasViews.internalFindViewById(R.id.mImageBack);
        View textViewEditModeButtonsConfirm = hasViews.internalFindViewById(R.id.textViewEditModeButtonsConfirm);
        View textViewEditModeButtonsDelete = hasViews.internalFindViewById(R.id.textViewEditModeButtonsDelete);
        if (mImageBack!= null) {
            mImageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler wraps the base class callback in an NBSEventTraceEngine
                    // enter/exit pair.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onButtonBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (mViewNetError!= null) {
            mViewNetError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onNetErrorClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (mTextViewEditMode!= null) {
            mTextViewEditMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onEditModeSwitcherClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (textViewEditModeButtonsConfirm!= null) {
            // The confirm button runs the same switcher callback as the edit button, so tapping it
            // toggles edit mode off.
            textViewEditModeButtonsConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onEditModeSwitcherClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (textViewEditModeButtonsDelete!= null) {
            textViewEditModeButtonsDelete.setOnClickListener(new View.OnClickListener() {
                // Calls onEditModeDeleteConfirm without the NBSEventTraceEngine enter/exit pair
                // the other handlers use.
                @Override
                public void onClick(View view) {
                    onEditModeDeleteConfirm();
                }
            });
        }
        if (mTextViewSelectAll!= null) {
            mTextViewSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onEditModeSelectAllClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, after every field is assigned and every listener is set.
        afterViewInject();
    }

    @Override
    public void showFooterLoading() {
        // Queued on the main thread with no delay, so presenter callbacks from other threads can
        // call it; the adapter check and change in the base method then run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BrowseHistoryFragment_.super.showFooterLoading();
            }
        }, 0L);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BrowseHistoryFragment_.super.cancelFooterLoading();
            }
        }, 0L);
    }

    /**
     * Creates BrowseHistoryFragment_ instances that carry the builder's args as fragment
     * arguments; build() returns the same object as buildFragment().
     */
    public static class BrowseHistoryFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public BrowseHistoryFragment buildFragment() {
            BrowseHistoryFragment_ fragment_ = new BrowseHistoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
