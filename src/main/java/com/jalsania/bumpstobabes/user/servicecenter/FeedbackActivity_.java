/*
 * Sets the feedback screen's layout and binds its content field, phone field and length tip once
 * the layout is in place. onCreate registers this activity on its own notifier, runs the parent's
 * onCreate, then sets activity_feedback. Its setContentView override triggers onViewChanged, which
 * fills the three fields, attaches listeners to the back and commit views when they are present,
 * and finally calls init(). The nested builder starts the screen from any Context.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * FeedbackActivity with its layout bound the AndroidAnnotations way: the content and phone fields,
 * the length tip, and the clicks (back, commit) on onClick.
 */
public final class FeedbackActivity_ extends FeedbackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making onViewChangedNotifier_ current while init_ runs is what ties this activity's
        // listener to it. The earlier notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_feedback);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect these ids to be an EditText, an EditText and a TextView in the layout.
        // An id the layout lacks leaves its field null.
        mEditTextFeedback = (EditText) hasViews.internalFindViewById(R.id.mEditTextFeedback);
        mEditTextPhone = (EditText) hasViews.internalFindViewById(R.id.mEditTextPhone);
        mTextViewContentLength = (TextView) hasViews.internalFindViewById(R.id.mTextViewContentLength);
        View view_mTextViewBack = hasViews.internalFindViewById(R.id.mTextViewBack);
        if (view_mTextViewBack != null) {
            view_mTextViewBack.setOnClickListener(new FeedbackClickForwarder(this));
        }
        View view_mTextViewCommit = hasViews.internalFindViewById(R.id.mTextViewCommit);
        if (view_mTextViewCommit != null) {
            view_mTextViewCommit.setOnClickListener(new FeedbackClickRelay(this));
        }
        // init() runs last, so it sees every field and listener already set.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, FeedbackActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-Activity Context has nowhere to return a result, so startActivity is used and
            // requestCode goes unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
