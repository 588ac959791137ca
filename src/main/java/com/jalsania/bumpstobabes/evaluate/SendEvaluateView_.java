/*
 * Subclass of SendEvaluateView wired up by AndroidAnnotations. Every constructor runs init_, which
 * registers this view as a listener on its own notifier. onFinishInflate then inflates the item
 * layout into the view and fires that notifier, whose onViewChanged calls initViews. View binding
 * therefore happens only after inflation, never in a constructor.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendEvaluateView_
        extends SendEvaluateView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean alreadyNoticeRefreshOrderInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SendEvaluateView_(Context context) {
        super(context);
        init_();
    }

    public SendEvaluateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SendEvaluateView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public SendEvaluateView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Inflates the layout only once and then notifies the view listeners.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyNoticeRefreshOrderInflated_) {
            alreadyNoticeRefreshOrderInflated_ = true;
            inflate(getContext(), R.layout.item_send_evaluate, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register, then puts the previous one
        // back so registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lets the notifier's lookups resolve views inside this layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }
}
