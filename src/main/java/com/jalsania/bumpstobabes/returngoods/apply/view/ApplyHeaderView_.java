/*
 * ApplyHeaderView subclass that inflates its own layout and binds its two text fields. Each
 * constructor registers the view as a listener on its private notifier. On the first
 * onFinishInflate, the layout is inflated into this view and the notifier calls onViewChanged,
 * which looks up the order-number and receive-time TextViews. The setters inherited from
 * ApplyHeaderView work only after this has happened.
 */
package com.jalsania.bumpstobabes.returngoods.apply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link ApplyHeaderView}.
 */
public final class ApplyHeaderView_ extends ApplyHeaderView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that a repeated call never inflates the layout into this
     * view a second time.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ApplyHeaderView_(final Context context) {
        super(context);
        registerViewChangedListener();
    }

    public ApplyHeaderView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    public ApplyHeaderView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_return_goods_apply_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Temporarily makes this view's notifier the static current one so the registration lands
        // on it, then restores the previous notifier so other views keep theirs.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // The casts assume these ids name TextViews; an id absent from the layout leaves the field
        // null.
        orderIdText = (TextView) hasViews.internalFindViewById(R.id.mTextViewOrderId);
        receiveTimeText = (TextView) hasViews.internalFindViewById(R.id.mTextViewReceiveTime);

    }
}
