/*
 * Inflates the service layout into ItemServiceView, binds its two text entries and the root by id,
 * and routes taps on the entries to openServiceInfo and openExchangeInfo. Constructors register
 * this view with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and
 * notifies, which triggers onViewChanged.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemServiceView_ extends ItemServiceView
    implements HasViews, OnViewChangedListener {
/**
 * Keeps a second onFinishInflate from inflating the layout again.
 */
private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public ItemServiceView_(Context context) {
        super(context);
        init_();
    }

    public ItemServiceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItemServiceView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_item_service, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped for this instance's notifier around registration. It is
        // then restored so other views keep theirs.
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
        serviceInfoView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewServiceInfo));
        exchangeInfoView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewExchangeInfo));
        // No cast is needed, since the root is held as a plain View.
        rootView = hasViews.internalFindViewById(R.id.mViewRoot);
        // Click listeners are attached only to entries that exist in the layout.
        if (serviceInfoView!= null) {
            serviceInfoView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ItemServiceView_.this.openServiceInfo();
                }
            });
        }
        // Each listener calls back into the open method, which reads the string last passed to
        // setInfo.
        if (exchangeInfoView!= null) {
            exchangeInfoView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ItemServiceView_.this.openExchangeInfo();
                }
            });
        }
    }

}
