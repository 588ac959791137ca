/*
 * Builds the binding screen. onCreate injects the thirdPartyPlat and paramMapJson extras and calls
 * onGetBundleData before BindingActivity's own onCreate runs, then sets activity_binding. Setting
 * that layout triggers onViewChanged, which finds the title, hooks the back button and calls init.
 * IntentBuilder_ is the way in; it puts the two extras under the same keys that injectExtras_
 * reads.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * BindingActivity with its extras (thirdPartyPlat, paramMapJson, which make the presenter) and its
 * layout (title bar and the pages' container) bound the AndroidAnnotations way; the first page is
 * added once the views are there.
 */
public final class BindingActivity_ extends BindingActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the fields from the intent are already set when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_binding);
    }

    private void init_(Bundle savedInstanceState) {
        // Extras come first because onGetBundleData reads the fields they fill.
        injectExtras_();
        onGetBundleData();
        // Registers with the notifier that onCreate swapped in, which setContentView fires.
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
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (view_mImageViewBack != null) {
            view_mImageViewBack.setOnClickListener(new BindingBackClickListener(this));
        }
        // init runs after the title view is found and the back listener is set.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key missing, the field keeps whatever value it had.
        if (extras_ != null) {
            if (extras_.containsKey("thirdPartyPlat")) {
                thirdPartyPlat = extras_.getString("thirdPartyPlat");
            }
            if (extras_.containsKey("paramMapJson")) {
                paramMapJson = extras_.getString("paramMapJson");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so the fields follow the latest intent.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, BindingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result. From any other context the activity is just
            // started and requestCode is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * For example, intent(ctx).thirdPartyPlat(plat).paramMapJson(json).startForResult(1) puts
         * both strings in the intent for injectExtras_.
         */
        public IntentBuilder_ thirdPartyPlat(String thirdPartyPlat) {
            return (IntentBuilder_) super.extra("thirdPartyPlat", thirdPartyPlat);
        }

        public IntentBuilder_ paramMapJson(String paramMapJson) {
            return (IntentBuilder_) super.extra("paramMapJson", paramMapJson);
        }
    }
}
