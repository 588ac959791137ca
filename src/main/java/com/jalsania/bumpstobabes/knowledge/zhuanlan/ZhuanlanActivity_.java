/*
 * Builds the topic screen in a fixed order. onCreate reads the "id" extra before the base onCreate
 * runs. setContentView then inflates the layout and fires the notifier, and the notifier's
 * onViewChanged fills the view fields, wires the jump and back clicks, and only then calls init.
 * The notifier is the state that onCreate, setContentView and onViewChanged share.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ZhuanlanActivity with its extra ("id"), layout, views and clicks bound the AndroidAnnotations
 * way (no annotation processor runs here); init() runs once the views are bound.
 */
public final class ZhuanlanActivity_ extends ZhuanlanActivity implements HasViews, OnViewChangedListener {

    public static final String ID_EXTRA = "id";

    /**
     * Owned by this activity: registerOnViewChangedListener attaches to whichever notifier is
     * installed at that moment, and setContentView fires this one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so the registration inside init_ lands on it; it is
        // restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so id is already set while the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so inflating the layout also binds the views and runs
        // init.
        setContentView(R.layout.activity_zhuanlan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(ID_EXTRA)) {
                // With no extras, or no "id" key, id keeps whatever value the base class gave it.
                id = extras.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires on every call, so a second setContentView would look up the views again and run
        // init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; an id that is absent from the layout gives null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is read from the layout that was just set; any id missing from it leaves that
        // field null.
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        mPullToRefreshView = hasViews.<PullToRefreshView>internalFindViewById(R.id.mPullToRefreshView);
        mViewNoContent = hasViews.<ViewStub>internalFindViewById(R.id.mViewNoContent);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        if (mFastNavigateButton != null) {
            mFastNavigateButton.setOnClickListener(new FastButtonClickListener(this));
        }
        // The back view is not kept in a field; only its click listener stays attached.
        View mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new BackClickListener(this));
        }
        // Runs last, so init sees every bound view and the injected id.
        init();
    }
}
