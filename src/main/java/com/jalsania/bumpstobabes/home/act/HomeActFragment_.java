/*
 * Binds the fragment's views and persists its saved fields through the annotation library's view
 * notifier. During onCreate it installs its own notifier and registers itself as a listener. It
 * also restores the saved list, pager and load-more flag from the bundle before the base onCreate
 * reads them. When onViewCreated fires, the notifier calls onViewChanged, which looks the views up
 * in the inflated layout, wires the fast-navigate click and then runs init. Instances are made
 * through the nested builder, which attaches the arguments.
 */
package com.jalsania.bumpstobabes.home.act;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActFragment_
    extends HomeActFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ lands on it, then
        // puts the previous notifier back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Restoring before super.onCreate matters, because the base onCreate passes mCanLoadMore
        // to the scroll listener.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has run, and again after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's own layout when the superclass returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home_act, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first because the base onDestroyView still uses mRecyclerView.
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mFastNavigateButton = null;
        mPullToRefreshView = null;
        mViewNoContent = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeActFragment_.HomeActFragmentBuilder builder() {
        return new HomeActFragment_.HomeActFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mViewNoContent = ((ViewStub) hasViews.internalFindViewById(R.id.mViewNoContent));
        // The button may be absent from the layout. init runs last because it needs the bound
        // views.
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new FastButtonClickListener(this));
        }
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super must run first, because it copies the presenter's state into the saved fields
        // written here.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("mSavedKnowledgeEntitiesList", mSavedKnowledgeEntitiesList);
        outState.putParcelable("mSavedCommonPager", mSavedCommonPager);
        outState.putBoolean("mCanLoadMore", mCanLoadMore);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            mSavedKnowledgeEntitiesList = savedInstanceState.getParcelableArrayList("mSavedKnowledgeEntitiesList");
            mSavedCommonPager = ((CommonPager) savedInstanceState.getParcelable("mSavedCommonPager"));
            // Missing keys yield null or false, and a null list or pager makes onSelected request
            // fresh data.
            mCanLoadMore = savedInstanceState.getBoolean("mCanLoadMore");
        }
    }

    public static class HomeActFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Builds this subclass, so callers of newInstance get the view binding and state saving
         * defined here.
         */
        public HomeActFragment createFragment() {
            HomeActFragment_ homeActFragment_ = new HomeActFragment_();
            homeActFragment_.setArguments(args);
            return homeActFragment_;
        }

    }

}
