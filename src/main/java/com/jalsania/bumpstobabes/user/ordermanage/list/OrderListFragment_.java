/*
 * Subclass of OrderListFragment that inflates fragment_order_manage_list, finds the four views by
 * id, calls init and runs the footer-loading methods on the UI thread. During onCreate it installs
 * its own OnViewChangedNotifier, so init_ registers this fragment as a listener. onViewCreated
 * then fires that notifier, and onViewChanged binds the views. internalFindViewById returns null
 * until onCreateView has set the content view, and onDestroyView clears the content view and all
 * bound fields.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFragment_
    extends OrderListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so the registration in init_
        // touches only this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the layout is inflated only when super
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_order_manage_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mPullToRefreshViewEmpty = null;
        mPullToRefreshViewList = null;
        mRecyclerView = null;
        mLayoutNetError = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderListFragment_ .Builder builder() {
        return new OrderListFragment_ .Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPullToRefreshViewEmpty = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshViewEmpty));
        mPullToRefreshViewList = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshViewList));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mLayoutNetError = hasViews.internalFindViewById(R.id.mLayoutNetError);
        // init runs only after all four fields are set, because it uses each of them.
        init();
    }

    @Override
    public void showFooterLoading() {
        // Posted with an empty id and no delay, so the superclass body always runs on the UI
        // thread, whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OrderListFragment_.super.showFooterLoading();
            }

        }, 0);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OrderListFragment_.super.cancelFooterLoading();
            }

        }, 0);
    }

    /**
     * Holds the arguments bundle from FragmentBuilder; build creates this subclass so that view
     * binding and init take place.
     */
    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public OrderListFragment build() {
            OrderListFragment_ fragment_ = new OrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
