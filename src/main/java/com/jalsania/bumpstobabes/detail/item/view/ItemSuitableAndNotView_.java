/*
 * Inflates the suitable/not-suitable layout into ItemSuitableAndNotView and binds its tabs,
 * single-tab views and web view by id. It then attaches the tab click listeners and configures the
 * web view. Construction registers this view on its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged.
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

public final class ItemSuitableAndNotView_ extends ItemSuitableAndNotView
    implements HasViews, OnViewChangedListener {
/**
 * True after the first inflation, so repeat onFinishInflate calls only reach super.
 */
private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public ItemSuitableAndNotView_(Context context) {
        super(context);
        init_();
    }

    public ItemSuitableAndNotView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItemSuitableAndNotView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_suitable_and_not, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier. This instance's notifier is made current for
        // the call, and the prior one is restored.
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
        // The layouts are held as plain Views, so no cast is needed.
        twoTabLayout = hasViews.internalFindViewById(R.id.mLayoutTwoTab);
        suitableView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewSuitable));
        notSuitableView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNotSuitable));
        singleTabLayout = hasViews.internalFindViewById(R.id.mLayoutSingleTab);
        singleTabView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewSingleTab));
        webView = ((BTWebView) hasViews.internalFindViewById(R.id.mWebView));
        if (suitableView!= null) {
            // Both tab listeners call the same onTabClick, which tells the tabs apart by view id.
            suitableView.setOnClickListener(new SuitableTabClickListener(this));
        }
        if (notSuitableView!= null) {
            notSuitableView.setOnClickListener(new NotSuitableTabClickListener(this));
        }
        // Runs after the fields are assigned, because it uses webView.
        configureWebView();
    }

}
