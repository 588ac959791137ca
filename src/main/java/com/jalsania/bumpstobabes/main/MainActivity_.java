/*
 * Builds the main tab screen. onCreate registers this activity with its own notifier, runs the
 * base onCreate, then sets the layout. Setting the layout triggers onViewChanged, which looks up
 * the five tab containers with their labels, icons, cart count and red dots, gives each container
 * a listener built around this activity, and finally calls afterViewInject.
 * delayResetToastingState is overridden so that the base body runs two seconds later on the main
 * thread instead of inline.
 */
package com.jalsania.bumpstobabes.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * MainActivity with its layout and views bound the AndroidAnnotations way (no annotation processor
 * runs here): the five tabs, each with its own click listener, then afterViewInject; the
 * {@code @UiThread} reset of the exit toast is posted to the main thread.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Shared by onCreate, which registers this activity on it, and setContentView, which fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ attach to it; the previous
        // notifier comes back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged runs after the base onCreate has finished.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds all the fields, reattaches the listeners and runs afterViewInject
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views that are not in activity_main stay null; only the five tab containers are
        // null-checked before use.
        mTextViewHome = hasViews.<TextView>internalFindViewById(R.id.mTextViewHome);
        mTextViewCategory = hasViews.<TextView>internalFindViewById(R.id.mTextViewCategory);
        mTextViewKnowledge = hasViews.<TextView>internalFindViewById(R.id.mTextViewKnowledge);
        mTextViewCart = hasViews.<TextView>internalFindViewById(R.id.mTextViewCart);
        mTextViewUser = hasViews.<TextView>internalFindViewById(R.id.mTextViewUser);
        mImageViewHome = hasViews.<ImageView>internalFindViewById(R.id.mImageViewHome);
        mImageViewCategory = hasViews.<ImageView>internalFindViewById(R.id.mImageViewCategory);
        mImageViewWiki = hasViews.<ImageView>internalFindViewById(R.id.mImageViewWiki);
        mImageViewCart = hasViews.<ImageView>internalFindViewById(R.id.mImageViewCart);
        mImageViewUser = hasViews.<ImageView>internalFindViewById(R.id.mImageViewUser);
        mTextViewCartNum = hasViews.<TextView>internalFindViewById(R.id.mTextViewCartNum);
        // The tab containers come from their frame and relative layout ids, not from ids named
        // after the fields.
        mViewHome = hasViews.internalFindViewById(R.id.frameLayoutHome);
        mViewCategory = hasViews.internalFindViewById(R.id.frameLayoutCategory);
        mViewWiki = hasViews.internalFindViewById(R.id.relativeLayoutWiki);
        mViewCart = hasViews.internalFindViewById(R.id.frameLayoutCart);
        mViewUser = hasViews.internalFindViewById(R.id.relativeLayoutUser);
        mViewUserRedPoint = hasViews.internalFindViewById(R.id.mViewUserRedPoint);
        mViewWikiRedPoint = hasViews.internalFindViewById(R.id.mViewWikiRedPoint);
        // Each tab gets a separate listener class; the category tab's listener wraps onTabClick in
        // the trace engine's enter and exit calls.
        if (mViewHome != null) {
            mViewHome.setOnClickListener(new TabClickListener(this));
        }
        if (mViewCategory != null) {
            mViewCategory.setOnClickListener(new CategoryTabClickListener(this));
        }
        if (mViewWiki != null) {
            mViewWiki.setOnClickListener(new TabClickListenerAlt(this));
        }
        if (mViewCart != null) {
            mViewCart.setOnClickListener(new TabClickListenerCopy(this));
        }
        if (mViewUser != null) {
            mViewUser.setOnClickListener(new TabClickListenerSecond(this));
        }
        // Called after every field and listener is set, so afterViewInject can rely on them.
        afterViewInject();
    }

    @Override
    protected void delayResetToastingState() {
        // The 2000 ms delay matches @UiThread(delay = 2000) on the base method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calls the base body directly through MainActivity_.super, so the delayed task
                // does not post itself again.
                MainActivity_.super.delayResetToastingState();
            }
        }, 2000L);
    }
}
