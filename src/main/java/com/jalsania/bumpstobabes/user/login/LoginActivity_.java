/*
 * onCreate runs the base onCreate while this activity's notifier is the current one, then restores
 * the previous notifier and calls setContentView. That call inflates the layout and fires
 * onViewChanged, which looks up the title view, binds the back button and only then calls init.
 * The view fields of LoginActivity are therefore null during its own onCreate and filled by the
 * time init runs.
 */
package com.jalsania.bumpstobabes.user.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * LoginActivity with its layout (title bar and the login page's container) bound the
 * AndroidAnnotations way; init reads the extras and adds the login page once the views are there.
 */
public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so the listener registered in init_
        // goes to this activity's notifier, and the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every later setContentView call also reruns onViewChanged, and with it init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewLoginTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewLoginTitle);
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        // A layout without a back button simply gets no click listener.
        if (view_mImageViewBack != null) {
            view_mImageViewBack.setOnClickListener(new BackClickListener(this));
        }
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * Only an Activity can receive a result; from any other context the activity is just
         * started and requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
