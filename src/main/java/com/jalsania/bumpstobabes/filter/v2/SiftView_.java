/*
 * Inflates the view_sift layout into this view and binds its child views through the
 * AndroidAnnotations notifier. Each constructor registers this view as the listener of its own
 * notifier. onFinishInflate inflates the layout once and fires the notifier, which calls
 * onViewChanged; that method looks up the tab row and RecyclerView, wires the cancel, confirm and
 * reset clicks, and finally calls setupRecyclerView.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SiftView_ extends SiftView
    implements HasViews, OnViewChangedListener
{


    private boolean viewInjected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void initNotifier() {
        // The static registration targets whichever notifier is current, so this one is swapped in
        // for the call and the previous one restored, keeping the registration on this view's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    public SiftView_(Context context) {
        super(context);
        initNotifier();
    }

    public SiftView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public SiftView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating and binding twice if onFinishInflate runs again.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_sift, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLayoutSiftType = ((LinearLayout) hasViews.internalFindViewById(R.id.mLayoutSiftType));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        View view_cancel = hasViews.internalFindViewById(R.id.mTextViewCancel);
        View view_confirm =hasViews.internalFindViewById(R.id.mTextViewConfirmAtBottom);
        View view_reset = hasViews.internalFindViewById(R.id.mTextViewReset);

        // Each button is optional in the layout; a missing one simply gets no listener.
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new SiftViewCancelClickListener(this));
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new SiftViewConfirmClickListener(this));
        }
        if (view_reset != null) {
            view_reset.setOnClickListener(new SiftViewResetClickListener(this));
        }
        // Runs last so mRecyclerView is already bound when the layout manager and
        // FilterDataManager are created.
        setupRecyclerView();
    }

}
