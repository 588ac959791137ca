/*
 * Subclass that binds views and defers footer updates to the UI thread for the list fragment.
 * onCreate registers this fragment with its own notifier, onViewCreated fires that notifier, and
 * onViewChanged then looks up the grid and pull view, wires the back button and runs
 * afterViewInject. onDestroyView drops the bound views, so a recreated view goes through the same
 * binding again. Footer show and cancel are posted as tasks that call the base versions through
 * the super bridge methods.
 */
package com.jalsania.bumpstobabes.items.hot;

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

public final class HotItemsFragment_
    extends HotItemsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registration lands in this
        // fragment's notifier and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups yield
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
            // The layout is inflated without attaching to the container, as the fragment manager
            // adds the returned view itself.
            contentView_ = inflater.inflate(R.layout.fragment_hot_items, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mPullToRefreshView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HotItemsFragmentBuilder builder() {
        return new HotItemsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewGoods));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        {
            View view = hasViews.internalFindViewById(R.id.mImageBack);
            // The back image is optional in the layout; without it no click handler is set.
            if (view != null) {
                view.setOnClickListener(new BackClickListener(this));
            }
        }
        afterViewInject();
    }

    /**
     * 在UI线程中执行父类的显示加载更多。
     */
    @Override
    public void showFooterLoading() {
        // Posts with no delay; the task calls the base method, not this override, so it does not
        // post again.
        UiThreadExecutor.runTask("", new ShowFooterLoadingTask(this), 0L);
    }

    /**
     * 在UI线程中执行父类的隐藏加载更多。
     */
    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new CancelFooterLoadingTask(this), 0L);
    }

    public static class HotItemsFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public HotItemsFragment createFragment() {
            HotItemsFragment_ fragment_ = new HotItemsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    void superShowFooterLoading() {
        super.showFooterLoading();
    }

    void superCancelFooterLoading() {
        super.cancelFooterLoading();
    }

}
