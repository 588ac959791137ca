/*
 * Inflates R.layout.item_detail_web_container once, assigns the web view, tip text and root view
 * by id, attaches the fast-navigate click listener, and then calls initWebView. Each constructor
 * registers the instance with its own notifier through a private helper. onFinishInflate triggers
 * onViewChanged through that notifier.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.web.BTWebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemDetailWebContainerView_ extends ItemDetailWebContainerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemDetailWebContainerView_(Context context) {
        super(context);
        notifyAnimationFinished();
    }

    public ItemDetailWebContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        notifyAnimationFinished();
    }

    public ItemDetailWebContainerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        notifyAnimationFinished();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_detail_web_container, this);
            _onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Private, so it is separate from the parent's private method of the same name. It makes this
     * instance's notifier current just long enough to register, then restores the previous
     * notifier.
     */
    private void notifyAnimationFinished() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((BTWebView) hasViews.internalFindViewById(R.id.mBTWebView));
        tipView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTip));
        rootView = hasViews.internalFindViewById(R.id.mViewRoot);
        // The button is used only to attach its listener, so it is kept in a local variable and
        // not a field.
        View v_fastNavigate = hasViews.internalFindViewById(R.id.mFastNavigateButton);
        if (v_fastNavigate!= null) {
            v_fastNavigate.setOnClickListener(new WebContainerClickListener(this));
        }
        // Runs after webView is assigned, because initWebView calls setSupportZoom on it and
        // checks the child structure.
        initWebView();
    }

}
