/*
 * Concrete sub-channel fragment that inflates fragment_sub_channel, binds its views by id, copies
 * fragment arguments into the base fields, and saves and restores the filter positions and filter
 * entity. A static notifier is swapped in during onCreate so that onViewCreated can call
 * onViewChanged, which finds the views, hooks the retry click and then runs afterViewInject.
 * Footer loading changes are posted to the UI thread through UiThreadExecutor and reach the base
 * bodies through the access$ helpers. Instances come from SubChannelFragmentBuilder, which stores
 * the values as arguments.
 */
package com.jalsania.bumpstobabes.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.LoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubChannelFragment_ extends SubChannelFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys; the builder writes them and injectFragmentArguments_ reads them.
     */
    public static final String MODULE_CODE_ARG = "moduleCode";
    public static final String BLOCK_ID_ARG = "blockId";
    public static final String LABEL_IDS_ARG = "labelIds";
    public static final String SUB_CHANNEL_TYPE_ARG = "subChannelType";
    private View contentView_;
    /**
     * Per-instance notifier that receives the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one around init_, so
        // registerOnViewChangedListener lands here; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base onCreate, so blockId, subChannelType and mFilterEntity are
        // already set when the base builds the presenter and restores its data.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while contentView_ is unset.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout when the base returns no view; attachToRoot is false,
        // so the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sub_channel, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first because it still uses mRecyclerView; the view fields are
        // cleared only afterwards.
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mPullToRefreshView = null;
        mFastNavigateButton = null;
        mLoadingView = null;
        mViewNetError = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and calls afterViewInject, so the base
        // list setup runs once for each created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SubChannelFragment_.SubChannelFragmentBuilder builder() {
        return new SubChannelFragment_.SubChannelFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is missing from the layout; only mViewNetError is checked
        // before use here.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.fastNavigateButton));
        mLoadingView = ((LoadingView) hasViews.internalFindViewById(R.id.loadingView));
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new SubChannelNetErrorClickListener(this));
        }
        // Runs last, once every view field is assigned.
        afterViewInject();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Keys absent from the arguments leave the fields at their defaults, 0 or null.
        if (args_ != null) {
            if (args_.containsKey(BLOCK_ID_ARG)) {
                blockId = args_.getInt(BLOCK_ID_ARG);
            }
            if (args_.containsKey(LABEL_IDS_ARG)) {
                labelIds = args_.getIntArray(LABEL_IDS_ARG);
            }
            if (args_.containsKey(MODULE_CODE_ARG)) {
                moduleCode = args_.getString(MODULE_CODE_ARG);
            }
            if (args_.containsKey(SUB_CHANNEL_TYPE_ARG)) {
                subChannelType = args_.getInt(SUB_CHANNEL_TYPE_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs after the base method, which has just copied the presenter's filter into
        // mFilterEntity, so the saved entity is current.
        super.onSaveInstanceState(outState);
        outState.putInt("mKnowledgeCurrentFilterCategoryPosition", mKnowledgeCurrentFilterCategoryPosition);
        outState.putInt("mKnowledgeCurrentFilterSortTypePosition", mKnowledgeCurrentFilterSortTypePosition);
        outState.putInt("mHomeCurrentFilterSortTypePosition", mHomeCurrentFilterSortTypePosition);
        outState.putParcelable("mFilterEntity", mFilterEntity);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A missing key reads back as 0 or null, so the positions fall back to 0.
        if (savedInstanceState != null) {
            mKnowledgeCurrentFilterCategoryPosition = savedInstanceState.getInt("mKnowledgeCurrentFilterCategoryPosition");
            mKnowledgeCurrentFilterSortTypePosition = savedInstanceState.getInt("mKnowledgeCurrentFilterSortTypePosition");
            mHomeCurrentFilterSortTypePosition = savedInstanceState.getInt("mHomeCurrentFilterSortTypePosition");
            mFilterEntity = ((FilterEntity) savedInstanceState.getParcelable("mFilterEntity"));
        }
    }

    public static class SubChannelFragmentBuilder
            extends FragmentBuilder<SubChannelFragmentBuilder, SubChannelFragment> {

        @Override
        public SubChannelFragment build() {
            // build delegates to create, which makes the instance and gives it the collected args.
            return create();
        }

        public SubChannelFragment create() {
            SubChannelFragment_ fragment_ = new SubChannelFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SubChannelFragment_.SubChannelFragmentBuilder withBlockId(int blockId) {
            args.putInt(BLOCK_ID_ARG, blockId);
            return this;
        }

        public SubChannelFragment_.SubChannelFragmentBuilder withModuleCode(String moduleCode) {
            args.putString(MODULE_CODE_ARG, moduleCode);
            return this;
        }

        public SubChannelFragment_.SubChannelFragmentBuilder withSubChannelType(int subChannelType) {
            args.putInt(SUB_CHANNEL_TYPE_ARG, subChannelType);
            return this;
        }
    }

    @Override
    public void showFooterLoading() {
        // Posts the base body to the UI thread with no delay through SubChannelLoadTask, so
        // callers may be on any thread.
        UiThreadExecutor.runTask("", new SubChannelLoadTask(this), 0L);
    }

    /**
     * Let the posted tasks reach the base class bodies without being posted again (the names
     * SubChannelLoadTask and SubChannelRefreshTask call them by).
     */
    static void access$001(SubChannelFragment_ fragment) {
        fragment.super$showFooterLoading();
    }

    static void access$101(SubChannelFragment_ fragment) {
        fragment.super$cancelFooterLoading();
    }

    /**
     * Calls the base body without posting again; only the access$ helper uses it.
     */
    private void super$showFooterLoading() {
        super.showFooterLoading();
    }

    @Override
    public void cancelFooterLoading() {
        // Removal takes the same posting path, through SubChannelRefreshTask.
        UiThreadExecutor.runTask("", new SubChannelRefreshTask(this), 0L);
    }

    private void super$cancelFooterLoading() {
        super.cancelFooterLoading();
    }
}
