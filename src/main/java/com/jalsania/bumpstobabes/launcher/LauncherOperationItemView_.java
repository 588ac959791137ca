/*
 * Subclass that inflates view_launcher_operation_item into itself, finds the image view and calls
 * bindView through the androidannotations notifier API. The constructor registers this view with
 * its own notifier. build then calls onFinishInflate by hand, which inflates once and fires
 * onViewChanged.
 */
package com.jalsania.bumpstobabes.launcher;

import android.content.Context;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LauncherOperationItemView_ extends LauncherOperationItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LauncherOperationItemView_(Context context, Operating.OperatingContent content) {
        super(context, content);
        init_();
    }

    public static LauncherOperationItemView build(Context context, Operating.OperatingContent operatingContent) {
        LauncherOperationItemView_ instance_ = new LauncherOperationItemView_(context, operatingContent);
        // The view is not created from XML, so onFinishInflate is called here to inflate and bind
        // it.
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_launcher_operation_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped to this view's own notifier only for the registration,
        // then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageOperation);
        // Runs after imageView is set, which bindView needs.
        bindView();
    }
};
