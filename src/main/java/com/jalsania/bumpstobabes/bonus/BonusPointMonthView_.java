/*
 * A subclass that inflates the month layout into itself on the first onFinishInflate, then looks
 * up the title, table and week views and calls updateViews to build the calendar. During
 * construction it registers with its own OnViewChangedNotifier by swapping that notifier in as the
 * current one and then restoring the previous one. That registration is what lets the later
 * notifyViewChanged call reach onViewChanged.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonusPointMonthView_ extends BonusPointMonthView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public BonusPointMonthView_(Context context) {
        super(context);
        init_();
    }

    public BonusPointMonthView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BonusPointMonthView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public BonusPointMonthView_(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Children are added before the notification so the lookups in onViewChanged can find
            // them.
            inflate(getContext(), R.layout.view_bonus_point_month, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaced. Swapping in this view's notifier makes
        // the registration attach here, and restoring the old one leaves other views' notifiers
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier_);
        // 注册自身为视图变化的监听
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tableLayout = (LinearLayout) hasViews.internalFindViewById(R.id.tableLayout);
        dayText = (TextView) hasViews.internalFindViewById(R.id.textViewDay);
        weekLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutWeek);

        // updateViews needs tableLayout and dayText, so it runs only after both lookups have been
        // done.
        updateViews();
    }

}
