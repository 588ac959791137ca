/*
 * Inflates the web detail layout into ItemWebDetailView and binds the web view, error overlay and
 * navigate button by id. It wires the overlay to retry and the button to scrollToTop, then runs
 * initWebView. build creates an instance and calls onFinishInflate itself, for code that creates
 * the view without XML inflation. Constructors register this view on its own
 * OnViewChangedNotifier, which the first onFinishInflate fires.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.web.BTWebView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemWebDetailView_ extends ItemWebDetailView
    implements HasViews, OnViewChangedListener {
/**
 * Set on the first inflation, so build's direct call and any later framework call do not inflate
 * twice.
 */
private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public ItemWebDetailView_(Context context) {
        super(context);
        init_();
    }

    public ItemWebDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItemWebDetailView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ItemWebDetailView build(Context context) {
        ItemWebDetailView_ instance = new ItemWebDetailView_(context);
        // Called directly because a view made in code gets no onFinishInflate from an inflater.
        // Without this call the fields would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_item_web_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance notifier is made current only around registration, and the previous one is
        // then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        netErrorView = hasViews.internalFindViewById(R.id.mViewNetError);
        navigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        if (netErrorView!= null) {
            netErrorView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ItemWebDetailView_.this.retry();
                }
            });
        }
        if (navigateButton!= null) {
            navigateButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ItemWebDetailView_.this.scrollToTop();
                }
            });
        }
        // Runs after the fields and listeners are set, since it uses webView and navigateButton.
        initWebView();
    }

}
