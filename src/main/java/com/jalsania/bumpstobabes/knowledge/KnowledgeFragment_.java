/*
 * Supplies the view plumbing and state saving for KnowledgeFragment. onCreate registers it on its
 * own notifier and reads the saved fields from the bundle before the parent's onCreate runs, and
 * onCreateView inflates fragment_knowledge. onViewCreated fires the notifier, whose onViewChanged
 * looks up the four views, wires the fast button and calls init. onSaveInstanceState writes the
 * saved list, pager and load-more flag under their field names, and onDestroyView drops the view
 * references.
 */
package com.jalsania.bumpstobabes.knowledge;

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

public final class KnowledgeFragment_ extends KnowledgeFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this fragment's notifier is made
        // current for the duration and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when there is no content view
        // to search.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If the base class supplies no view, the layout is inflated without attaching, since the
        // fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_knowledge, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent runs first so its onDestroyView can still use mRecyclerView before the fields
        // are cleared.
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mFastNavigateButton = null;
        mPullToRefreshView = null;
        mViewNoContent = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restored before the parent's onCreate, which reads mCanLoadMore.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static KnowledgeFragment_.Builder builder() {
        return new KnowledgeFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        mFastNavigateButton = (FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton);
        mPullToRefreshView = (PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mViewNoContent = (ViewStub) hasViews.internalFindViewById(R.id.mViewNoContent);
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new FastButtonClickListener(this));
        }
        // init runs only after all four view fields are assigned, since it uses each of them.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The parent runs first because it refreshes the saved fields from the presenter; the keys
        // must match those read in restoreSavedInstanceState_.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("mSavedKnowledgeEntitiesList", mSavedKnowledgeEntitiesList);
        outState.putParcelable("mSavedCommonPager", mSavedCommonPager);
        outState.putBoolean("mCanLoadMore", mCanLoadMore);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSavedKnowledgeEntitiesList = savedInstanceState.getParcelableArrayList("mSavedKnowledgeEntitiesList");
            mSavedCommonPager = (CommonPager) savedInstanceState.getParcelable("mSavedCommonPager");
            mCanLoadMore = savedInstanceState.getBoolean("mCanLoadMore");
        }
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * Returns the subclass carrying the builder's arguments, so the view binding above is in
         * place.
         */
        public KnowledgeFragment create() {
            KnowledgeFragment_ fragment_ = new KnowledgeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
