/*
 * View subclass that inflates the view_guess_like layout into itself once, then fills the parent's
 * viewPager, dotIndicator and title fields and calls bindPageChangeListener. The constructors only
 * register this view with its own change notifier. Inflation and binding wait for onFinishInflate,
 * which Android's layout inflater calls for views built from XML.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.DotIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuessLikeView_ extends GuessLikeView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuessLikeView_(Context context) {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public GuessLikeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        alreadyInflated_ = false;
        init_();
    }

    public GuessLikeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        alreadyInflated_ = false;
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_guess_like, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it searches this view's own hierarchy.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        viewPager = (ViewPager)hasviews.internalFindViewById(R.id.mViewPager);
        dotIndicator = (DotIndicator)hasviews.internalFindViewById(R.id.mIndicator);
        title = (TextView)hasviews.internalFindViewById(R.id.mTextViewTitle);
        // Runs only after the three fields are assigned.
        bindPageChangeListener();
    }
}
