/*
 * Concrete middle page built with the AndroidAnnotations view API. build constructs it in code and
 * calls onFinishInflate directly, which inflates the middle page layout into this frame a single
 * time and then notifies listeners that the views exist. All three constructors end in init_, so
 * each creation path runs the same setup.
 */
package com.jalsania.bumpstobabes.feature.transform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransFormPageViewMiddle_
    extends TransFormPageViewMiddle
    implements HasViews
{

    /**
     * Keeps a second onFinishInflate call, from build or from the framework, from adding the
     * layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TransFormPageViewMiddle_(Context context) {
        super(context);
        init_();
    }

    public TransFormPageViewMiddle_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public TransFormPageViewMiddle_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TransFormPageViewMiddle build(Context context) {
        TransFormPageViewMiddle_ instance_ = new TransFormPageViewMiddle_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feature_transform_page_middle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier as the static one and at once restores the previous
        // notifier, so the static notifier is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
