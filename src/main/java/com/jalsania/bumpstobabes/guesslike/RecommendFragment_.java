/*
 * Fragment subclass that supplies RecommendFragment's arguments, state handling and view binding.
 * onCreate registers it with its own notifier, reads mShowRank from the arguments and restores
 * saved pages. onCreateView inflates fragment_item_detail_recommend when the superclass returns no
 * view. onViewCreated then triggers onViewChanged, which binds mViewPager and mIndicator and calls
 * init. RecommendFragmentBuilder creates instances with the show-rank flag already in their
 * arguments.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.widgets.DotIndicator;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFragment_ extends RecommendFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Same key as the literal used by injectFragmentArguments_ and setShowRank.
     */
    public static final String M_SHOW_RANK_ARG = "mShowRank";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendFragment_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The registration inside init_ attaches to whichever notifier is current, so this one is
        // swapped in for it and the previous one is put back afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the arguments and restored pages are in place first.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        if (contentView_ == null)
        {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null)
        {
            contentView_ = inflater.inflate(R.layout.fragment_item_detail_recommend, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops view references once the view is gone; onViewChanged binds fresh ones for the next
        // view.
        contentView_ = null;
        mViewPager = null;
        mIndicator = null;
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the content view exists, so the lookups find the
        // children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecommendFragmentBuilder builder()
    {
        return new RecommendFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        mViewPager = (ViewPager) hasviews.internalFindViewById(R.id.mViewPager);
        mIndicator = (DotIndicator) hasviews.internalFindViewById(R.id.mIndicator);
        // Runs on every view creation, so the adapter and page listener are set up again on each
        // new ViewPager.
        init();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("mShowRank"))
        {
            mShowRank = bundle.getBoolean("mShowRank");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // The saved list already includes the padding pages, so a restored fragment can run init
        // without calling setItems again.
        savedInstanceState.putSerializable("mPageDataList", mPageDataList);
        savedInstanceState.putInt("mRealPageSize", mRealPageSize);
        savedInstanceState.putInt("mCurrentPage", mCurrentPage);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // mShowRank is not saved here; it comes back from the arguments read just before.
            mPageDataList = (ArrayList<ArrayList<Item>>)savedInstanceState.getSerializable("mPageDataList");
            mRealPageSize = savedInstanceState.getInt("mRealPageSize");
            mCurrentPage = savedInstanceState.getInt("mCurrentPage");
        }
    }

    public static class RecommendFragmentBuilder extends FragmentBuilder
    {

        public RecommendFragmentBuilder()
        {
        }

        @Override
        public Object build()
        {
            return buildFragment();
        }

        public RecommendFragment buildFragment()
        {
            RecommendFragment recommendfragment_ = new RecommendFragment_();
            recommendfragment_.setArguments(args);
            return recommendfragment_;
        }

        public RecommendFragmentBuilder setShowRank(boolean showRank)
        {
            // Stored under the key that injectFragmentArguments_ reads.
            args.putBoolean("mShowRank", showRank);
            return this;
        }
    }

}
