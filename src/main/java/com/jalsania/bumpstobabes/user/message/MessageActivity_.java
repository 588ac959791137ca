/*
 * onCreate runs the base onCreate while this activity's notifier is the current one, then calls
 * setContentView, which triggers onViewChanged. That fills mTabs and mViewPager, binds the back
 * button and calls init, so those fields are null until init. switchTabAndTryRefresh is overridden
 * so that any caller only queues an ActivityRefreshTask. The task comes back through
 * refreshActivity and runSwitchTabAndTryRefresh to the base body on the main thread.
 */
package com.jalsania.bumpstobabes.user.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.PagerSlidingTabStrip;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * MessageActivity with its layout bound the AndroidAnnotations way: the tab strip, the pager and
 * the back button; its @UiThread tab switch is posted to the main thread.
 */
public final class MessageActivity_ extends MessageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ lands on this activity's notifier because it is the
        // current one here; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call, not only the first, looks the views up again and reruns init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTabs = (PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.mPagerSlidingTabStrip);
        mViewPager = (ViewPager) hasViews.internalFindViewById(R.id.mViewPagerContent);
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (view_mImageViewBack != null) {
            // A layout without a back button gets no click listener.
            view_mImageViewBack.setOnClickListener(new BackClickListener(this));
        }
        init();
    }

    @Override
    protected void switchTabAndTryRefresh() {
        // Returns at once; the base method runs later, when the main thread takes the task from
        // its queue.
        UiThreadExecutor.runTask("", new ActivityRefreshTask(this), 0L);
    }

    /** Lets the posted task reach the base class body without being posted again. */
    static void refreshActivity(MessageActivity_ activity) {
        activity.runSwitchTabAndTryRefresh();
    }

    private void runSwitchTabAndTryRefresh() {
        // Calling super here, not the override, keeps the refresh from being queued a second time.
        super.switchTabAndTryRefresh();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MessageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result; any other context just starts the activity
            // and ignores requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
