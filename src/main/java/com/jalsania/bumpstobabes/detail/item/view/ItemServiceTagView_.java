/*
 * Inflates the service-tag layout into ItemServiceTagView and assigns its root and flow-layout
 * fields by id. Construction registers this view on a private OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemServiceTagView_ extends ItemServiceTagView
    implements HasViews, OnViewChangedListener {
/**
 * Set on the first onFinishInflate, so later calls skip inflation and binding.
 */
private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public ItemServiceTagView_(Context context) {
        super(context);
        init_();
    }

    public ItemServiceTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItemServiceTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_item_service_tag, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the current notifier. The instance notifier is made current only
        // for this call, and the earlier one is put back.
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
        // These fields stay null until this runs, so calling setTags before inflation would fail.
        rootView = ((View) hasViews.internalFindViewById(R.id.mViewRoot));
        flowLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.mFlowLayout));
    }

}
