/*
 * Binds the knowledge pager and its tab strip, keeps the current page and the map of container ids
 * across instance state, and delays each page dispatch. onCreate registers this fragment on its
 * own notifier and reads the saved state before the base onCreate runs. onCreateView keeps the
 * root, onViewCreated notifies so onViewChanged finds the pager and tabs and calls init(), and
 * onDestroyView drops those references. The builder hands back an instance of this class with its
 * arguments set.
 */
package com.jalsania.bumpstobabes.knowledge.wrap;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.PagerSlidingTabStrip;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

/**
 * WrapKnowledgeFragment as AndroidAnnotations would make it (no annotation processor runs here):
 * its layout and views, init() once they are bound, the page dispatch posted 500 ms later to the
 * main thread, and the current page and container ids kept in the instance state.
 */
public final class WrapKnowledgeFragment_ extends WrapKnowledgeFragment implements HasViews, OnViewChangedListener {

    private static final String CURRENT_POSITION_STATE = "mCurrentPosition";
    private static final String CONTAINER_ID_MAP_STATE = "mFragmentContainerIdMap";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring inside init_, before super.onCreate, means the base class already sees
        // mCurrentPosition and the container map while it creates.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh fragment keeps its field defaults.
        if (savedInstanceState == null) {
            return;
        }
        mCurrentPosition = savedInstanceState.getInt(CURRENT_POSITION_STATE);
        // The map comes back as the HashMap that onSaveInstanceState put there; a missing key
        // gives null.
        mFragmentContainerIdMap = (HashMap<Integer, Integer>) savedInstanceState.getSerializable(CONTAINER_ID_MAP_STATE);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(CURRENT_POSITION_STATE, mCurrentPosition);
        bundle.putSerializable(CONTAINER_ID_MAP_STATE, mFragmentContainerIdMap);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup gives null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the base class returns no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_wrap_knowledge, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root, pager and tabs with the view lets them be collected while the
        // fragment lives on, and makes later lookups return null.
        contentView_ = null;
        mViewPager = null;
        tabs = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mViewPager = hasViews.<ViewPager>internalFindViewById(R.id.viewPager);
        tabs = hasViews.<PagerSlidingTabStrip>internalFindViewById(R.id.tabs);
        init();
    }

    @Override
    protected void dispatchPageScroll(int position) {
        // The position is captured at call time and dispatched 500 ms later on the main thread;
        // each call posts its own task and earlier ones are not cancelled.
        UiThreadExecutor.runTask("", new DispatchPageScrollTask(this, position), 500L);
    }

    /** The base class's dispatch, as the posted task runs it. */
    void dispatchPageScrollNow(int position) {
        // Calling the base method here, not dispatchPageScroll, keeps the task from posting itself
        // again.
        super.dispatchPageScroll(position);
    }

    public static WrapKnowledgeFragment_.Builder builder() {
        return new WrapKnowledgeFragment_.Builder();
    }

    public static class Builder extends FragmentBuilder<WrapKnowledgeFragment_.Builder, WrapKnowledgeFragment> {

        @Override
        public WrapKnowledgeFragment build() {
            // The builder's arguments go on this subclass so its binding and state handling apply.
            WrapKnowledgeFragment_ fragment_ = new WrapKnowledgeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
