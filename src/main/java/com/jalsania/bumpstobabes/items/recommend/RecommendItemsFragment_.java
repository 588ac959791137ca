/*
 * Binds RecommendItemsFragment to its layout and is the class actually created, through Builder.
 * onCreate registers it with its own view-change notifier; once the view exists, onViewCreated
 * fires that notifier, and onViewChanged looks up the list and pull view, wires the back button
 * and then calls afterViewInject. The footer methods are routed to the main thread, and
 * onDestroyView drops the view references so late callbacks find null.
 */
package com.jalsania.bumpstobabes.items.recommend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendItemsFragment_
    extends RecommendItemsFragment
    implements HasViews, OnViewChangedListener
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this
        // fragment's notifier is swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Returns null before onCreateView or after onDestroyView, so lookups in those gaps yield
        // null views.
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // When the parent returns no view, the fragment_recommend_goods layout is inflated
            // here.
            contentView_ = inflater.inflate(R.layout.fragment_recommend_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The parent's null checks in showNoData, onGetData and showError rely on these being
        // cleared.
        mRecyclerView = null;
        mPullToRefreshView = null;
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which binds the views and starts the first load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The Builder for the {@link RecommendItemsFragment} {@link Fragment}.
     */
    public static class Builder
        extends FragmentBuilder<Builder, RecommendItemsFragment>
    {


        @Override
        public RecommendItemsFragment build() {
            RecommendItemsFragment_ fragment_ = new RecommendItemsFragment_();
            // Arguments collected by the builder are passed on to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewGoods));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        {
            View view = hasViews.internalFindViewById(R.id.mImageBack);
            // The back button is optional in the layout; without it no listener is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
            // The real handler is bracketed by trace enter and exit calls.
            NBSEventTraceEngine.onClickEventEnter(view, this);
                        RecommendItemsFragment_.this.onButtonBackClick();
            NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        // Called last, once both views are assigned, because it uses mRecyclerView and
        // mPullToRefreshView.
        afterViewInject();
    }

    @Override
    public void showFooterLoading() {
        // Wherever the presenter calls this from, the parent's body is handed to UiThreadExecutor
        // to run on the main thread; cancelFooterLoading below does the same.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecommendItemsFragment_.super.showFooterLoading();
            }

        }
        , 0L);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RecommendItemsFragment_.super.cancelFooterLoading();
            }

        }
        , 0L);
    }

}
