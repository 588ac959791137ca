/*
 * Binds ParentDictFragment's views, wires its fast button and persists its saved fields across
 * re-creation. onCreate makes the fragment's own OnViewChangedNotifier current, registers this
 * fragment with it, and restores the Bundle before the parent's onCreate. onCreateView inflates
 * fragment_knowledge when the parent supplies no view. onViewCreated fires the notifier, whose
 * onViewChanged looks up the views and calls init. The nested builder creates instances carrying
 * the builder's arguments.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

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

public final class ParentDictFragment_
    extends ParentDictFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the registration in init_
        // lands on onViewChangedNotifier_, and the old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Restoring before super.onCreate lets ParentDictFragment.onCreate read the restored
        // mCanLoadMore and decide on hasMore.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_knowledge, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first because it still uses mRecyclerView to detach the adapter; nulling the
        // fields afterwards is what the parent's callbacks test.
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

    public static ParentDictFragmentBuilder builder() {
        return new ParentDictFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found in contentView_; init() then uses mRecyclerView, mPullToRefreshView and
        // mViewNoContent without null checks, so the layout must contain these ids.
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mViewNoContent = ((ViewStub) hasViews.internalFindViewById(R.id.mViewNoContent));
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new ParentDictFragmentFastButtonClickListener(this));
        }
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the parent has copied the adapter items and pager into these fields.
        outState.putParcelableArrayList("mSavedEntitiesList", mSavedEntitiesList);
        outState.putParcelable("mSavedCommonPager", mSavedCommonPager);
        outState.putBoolean("mCanLoadMore", mCanLoadMore);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            mSavedEntitiesList = savedInstanceState.getParcelableArrayList("mSavedEntitiesList");
            mSavedCommonPager = ((CommonPager) savedInstanceState.getParcelable("mSavedCommonPager"));
            // Bundle.getBoolean returns false when the key is absent.
            mCanLoadMore = savedInstanceState.getBoolean("mCanLoadMore");
        }
    }

    public static class ParentDictFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public ParentDictFragment create() {
            ParentDictFragment_ fragment_ = new ParentDictFragment_();
            // The arguments collected by the FragmentBuilder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
