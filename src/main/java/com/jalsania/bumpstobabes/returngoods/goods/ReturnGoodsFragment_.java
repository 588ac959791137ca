/*
 * Concrete subclass that inflates the layout and binds the fragment's views through the
 * androidannotations view-change notifier. onCreate registers it with its own notifier, and
 * onCreateView inflates fragment_sales_return unless the superclass returns a view. onViewCreated
 * then fires the notifier, and onViewChanged looks up the views, attaches the error-view listener
 * and calls afterViewInjected. onDestroyView clears the view fields, which the null checks in
 * ReturnGoodsFragment rely on.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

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

public final class ReturnGoodsFragment_ extends ReturnGoodsFragment
    implements HasViews, OnViewChangedListener
{

    public static class ReturnGoodsFragmentBuilder extends FragmentBuilder
    {

        public Object build()
        {
            return createFragment();
        }

        public ReturnGoodsFragment createFragment()
        {
            ReturnGoodsFragment_ returngoodsfragment_ = new ReturnGoodsFragment_();
            // args is the Bundle held by FragmentBuilder; newInstance adds nothing to it before
            // this call.
            returngoodsfragment_.setArguments(args);
            return returngoodsfragment_;
        }

        public ReturnGoodsFragmentBuilder()
        {
        }
    }


    public ReturnGoodsFragment_()
    {
        onViewChangedNotifier_ = new OnViewChangedNotifier();
    }

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_;

    public static ReturnGoodsFragmentBuilder builder()
    {
        return new ReturnGoodsFragmentBuilder();
    }

    public <T extends View> T internalFindViewById(int i)
    {
        if (contentView_ == null)
        {
            // Returns null before onCreateView or after onDestroyView, so lookups in onViewChanged
            // then yield null.
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    public void onCreate(Bundle bundle)
    {
        // Makes this fragment's notifier current while init_ runs, so
        // registerOnViewChangedListener attaches to it, then restores the previous notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(R.layout.fragment_sales_return, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mPullToRefreshView = null;
        mViewStubNoData = null;
        mViewNetError = null;
    }

    public void onViewChanged(HasViews hasViews)
    {
        mRecyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.recyclerView);
        mPullToRefreshView = (PullToRefreshView)hasViews.internalFindViewById(R.id.mPullToRefreshView);
        mViewStubNoData = (ViewStub)hasViews.internalFindViewById(R.id.viewStubNoData);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        // Only the error view gets a click listener here, and a missing view is skipped.
        if (mViewNetError != null)
        {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        afterViewInjected();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged, which binds the views and starts the first load through
        // afterViewInjected.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

}
