/*
 * Builds the special-mall topic screen. onCreate reads the topic id, title and fromMsg extras,
 * runs the base onCreate, then sets the layout. Setting the layout fires onViewChanged, which
 * binds the list, title, share, net-error, filter, input and web views, wires five clicks, and
 * calls init. showFooterLoading and cancelFooterLoading post runnables to the main thread, and
 * those runnables reach the base bodies through refresh and reLoad.
 */
package com.jalsania.bumpstobabes.mall;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.view.FilterView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.InputView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SpecialMallActivity with its extras, layout, views and clicks bound the AndroidAnnotations way
 * (no annotation processor runs here): the topic id, title and whether it came from a message are
 * read from the route's extras, then init loads the topic. The footer calls are moved onto the UI
 * thread, as the presenter's answers may come from network threads.
 */
public final class SpecialMallActivity_ extends SpecialMallActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys read from the launching intent's extras; an absent key leaves the matching field at the
     * base class's value.
     */
    public static final String TOPIC_ID_EXTRA = "topicId";
    public static final String TITLE_EXTRA = "title";
    public static final String FROM_MSG_EXTRA = "fromMsg";

    /**
     * Shared between onCreate, which registers this activity on it, and setContentView, which
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to whichever notifier is installed, so this one is
        // installed first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so topicId, title and fromMsg are set while
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which binds the views and calls init.
        setContentView(R.layout.activity_special_mall);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // A null bundle, for example an intent started with no extras, skips all three keys.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TOPIC_ID_EXTRA)) {
                topicId = extras_.getString(TOPIC_ID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(FROM_MSG_EXTRA)) {
                // fromMsg is read as a String; a value stored under this key with another type
                // does not come back as that type.
                fromMsg = extras_.getString(FROM_MSG_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires on every call, so each later setContentView rebinds the views and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mImageViewShare = hasViews.internalFindViewById(R.id.mImageViewShare);
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        // The field is filled from the fastNavigateButton id and the net-error view from
        // viewNetError, not from ids named like the fields.
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.fastNavigateButton);
        mViewNetError = hasViews.internalFindViewById(R.id.viewNetError);
        mViewOutLine = hasViews.internalFindViewById(R.id.mViewOutLine);
        mFilterView = hasViews.<FilterView>internalFindViewById(R.id.mFilterView);
        mInputView = hasViews.<InputView>internalFindViewById(R.id.mInputView);
        mFrameLayoutOnlyWeb = hasViews.<FrameLayout>internalFindViewById(R.id.mFrameLayoutOnlyWeb);
        // Back and home are not kept in fields; only their click listeners are attached.
        View back = hasViews.internalFindViewById(R.id.mImageBack);
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        View mainPage = hasViews.internalFindViewById(R.id.mImageViewHome);
        if (mainPage != null) {
            mainPage.setOnClickListener(new MainPageClickListener(this));
        }
        if (mImageViewShare != null) {
            mImageViewShare.setOnClickListener(new ShareClickListener(this));
        }
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new FastNavigateClickListener(this));
        }
        // Runs only after every view and listener is in place.
        init();
    }

    @Override
    public void showFooterLoading() {
        // Always posted with zero delay rather than run inline, so the footer changes on a later
        // main-thread turn even when called from the main thread.
        UiThreadExecutor.runTask("", new RefreshRunnable(this), 0L);
    }

    @Override
    public void cancelFooterLoading() {
        // Posted the same way as showFooterLoading, so calls arriving from several threads are
        // handled in posting order.
        UiThreadExecutor.runTask("", new ReloadRunnable(this), 0L);
    }

    /** The base class bodies, reached by the posted tasks without being posted again. */
    void refresh() {
        super.showFooterLoading();
    }

    void reLoad() {
        super.cancelFooterLoading();
    }
}
