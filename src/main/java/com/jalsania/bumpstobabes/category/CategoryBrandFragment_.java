/*
 * Subclass of CategoryBrandFragment that binds views and moves calls to the UI thread through the
 * AndroidAnnotations API. onCreate registers it with a notifier that is installed only for that
 * call. onCreateView inflates fragment_category_brand unless the base returns a view, and
 * onViewCreated fires the notifier so onViewChanged finds three views by id and calls
 * afterViewInject. restoreData, showFooterLoading and cancelFooterLoading are handed to the UI
 * thread, the first after 400 ms, before the base code runs.
 */
package com.jalsania.bumpstobabes.category;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryBrandFragment_ extends CategoryBrandFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so init_ registers this instance
        // with its own notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, when contentView_ is unset.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_category_brand, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base runs first because its onDestroyView still uses mRecyclerView to detach the
        // adapter; only then are the fields cleared.
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mFastNavigateButton = null;
        mPullToRefreshView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CategoryBrandFragment_.CategoryBrandFragmentBuilder builder() {
        return new CategoryBrandFragment_.CategoryBrandFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from onViewCreated, after contentView_ is set, and afterViewInject must come after
        // all three fields are assigned.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.fastNavigateButton));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        afterViewInject();
    }

    @Override
    protected void restoreData() {
        // Delays the base restoreData by 400 ms on the main thread; the base still checks
        // isDetached when it finally runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryBrandFragment_.super.restoreData();
            }
        }, 400L);
    }

    @Override
    public void showFooterLoading() {
        // Hands the base call to the main thread with no delay, so presenter callbacks from any
        // thread change the adapter on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryBrandFragment_.super.showFooterLoading();
            }
        }, 0L);
    }

    @Override
    public void cancelFooterLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryBrandFragment_.super.cancelFooterLoading();
            }
        }, 0L);
    }

    public static class CategoryBrandFragmentBuilder
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public CategoryBrandFragment create() {
            // Returns the subclass typed as the base, so callers of newInstance get the view
            // binding and thread handling.
            CategoryBrandFragment_ fragment_ = new CategoryBrandFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
