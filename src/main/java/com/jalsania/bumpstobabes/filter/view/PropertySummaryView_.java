/*
 * Builds the summary view: inflates view_filter_property2 into itself, binds nameView and
 * selectedView, and sends taps on mViewBrandSelection to onTitleClicked. Each constructor
 * registers this instance with its own notifier. The first onFinishInflate call inflates and
 * notifies, which runs onViewChanged to bind. build makes a view from a context alone and makes
 * that call itself.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PropertySummaryView_
        extends PropertySummaryView
        implements HasViews, OnViewChangedListener {

    /**
     * False until the first onFinishInflate, which sets it before inflating.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PropertySummaryView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public PropertySummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PropertySummaryView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure inflation and binding happen once, even when build and the
        // framework both call onFinishInflate.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            // The notify on the next line must follow, since binding finds these children by id.
            inflate(getContext(), R.layout.view_filter_property2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored after registering so only this instance's notifier
        // holds the listener.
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
        // Not null-checked: a missing id leaves the field null.
        nameView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewName));
        selectedView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewSelected));
        {
            View view = hasViews.internalFindViewById(R.id.mViewBrandSelection);
            // A tap is routed to onTitleClicked only if the layout has this view.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        PropertySummaryView_.this.onTitleClicked();
                    }

                });
            }
        }
    }

    /**
     * 构建并填充视图
     */
    public static PropertySummaryView build(Context context) {
        PropertySummaryView_ instance_ = new PropertySummaryView_(context);
        // Forces inflation and binding because nothing else calls onFinishInflate for a view
        // created this way.
        instance_.onFinishInflate();
        return instance_;
    }
}
