/*
 * Builds the fragment with its block id in the arguments; onCreate reads them before
 * HomeFragment.onCreate runs. After the view is created, the notifier calls onViewChanged, which
 * looks up the views, wires the error view and then calls afterViewInject. Three loader calls are
 * handed to UiThreadExecutor as tasks, which reach the base bodies through the static access
 * methods. onDestroyView drops the content view and every looked-up view.
 */
package com.jalsania.bumpstobabes.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.LoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the block id argument, inflates fragment_home, looks up its views and moves
 * the footer and loader calls onto the UI thread (the presenter's answers may come from network
 * threads).
 */
public final class HomeFragment_ extends HomeFragment implements HasViews, OnViewChangedListener {

    /**
     * The builder writes and injectFragmentArguments_ reads this same key.
     */
    public static final String BLOCK_ID_ARG = "blockId";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration in init_ lands on this
        // fragment's notifier, then put back. init_ runs before super.onCreate so that blockId is
        // already set when HomeDataManager is built with it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so a lookup at those times gives null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Not attached to the container here; the fragment manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, which still uses mRecyclerView to detach the adapter;
        // clearing the fields first would skip that.
        contentView_ = null;
        mRecyclerView = null;
        mPullToRefreshView = null;
        mFastNavigateButton = null;
        mLoadingView = null;
        mViewNetError = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so the lookups find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragmentBuilder builder() {
        return new HomeFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        mPullToRefreshView = (PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mFastNavigateButton = (FastNavigateButton) hasViews.internalFindViewById(R.id.fastNavigateButton);
        mLoadingView = (LoadingView) hasViews.internalFindViewById(R.id.loadingView);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new HomeNetErrorClickListener(this));
        }
        // Called last, since it uses the recycler, loading, refresh and navigate views set above.
        afterViewInject();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without the argument, blockId keeps the int default of 0.
        if (args_ != null && args_.containsKey(BLOCK_ID_ARG)) {
            blockId = args_.getInt(BLOCK_ID_ARG);
        }
    }

    public static class HomeFragmentBuilder extends FragmentBuilder<HomeFragmentBuilder, HomeFragment> {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // The builder's bundle, filled by blockId(), becomes the arguments read in init_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public HomeFragmentBuilder blockId(int blockId) {
            args.putInt(BLOCK_ID_ARG, blockId);
            return this;
        }
    }

    @Override
    public void showFooterLoading() {
        // Handed to UiThreadExecutor with an empty id and no delay; the task later runs the base
        // body.
        UiThreadExecutor.runTask("", new HomeLoadTask(this), 0L);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new HomeRefreshTask(this), 0L);
    }

    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new HomeSyncTask(this), 0L);
    }

    /** The base class bodies, reached by the posted tasks without being posted again. */
    static void access$001(HomeFragment_ fragment) {
        // Goes through the private bridge so that HomeFragment's body runs; calling
        // showFooterLoading here would reach the override and hand the work to the executor again,
        // never running it.
        fragment.super$showFooterLoading();
    }

    static void access$101(HomeFragment_ fragment) {
        fragment.super$cancelFooterLoading();
    }

    static void access$201(HomeFragment_ fragment) {
        fragment.super$hideLoading();
    }

    /**
     * A super call inside an instance method is the only way for the static access methods to skip
     * the override.
     */
    private void super$showFooterLoading() {
        super.showFooterLoading();
    }

    private void super$cancelFooterLoading() {
        super.cancelFooterLoading();
    }

    private void super$hideLoading() {
        super.hideLoading();
    }
}
