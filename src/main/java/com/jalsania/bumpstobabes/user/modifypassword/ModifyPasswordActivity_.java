/*
 * onCreate runs the base onCreate while this activity's notifier is the current one, restores the
 * previous notifier, then calls setContentView. That call fires onViewChanged, which fills the
 * eight view fields, attaches four click listeners and calls init last. Each listener is a
 * separate class that gets this activity, and each is attached only when its view is in the
 * layout. The fields are null throughout ModifyPasswordActivity's own onCreate, so code that
 * touches them belongs in init or later.
 */
package com.jalsania.bumpstobabes.user.modifypassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ModifyPasswordActivity with its layout bound the AndroidAnnotations way: the two password fields,
 * the image captcha row, and the clicks (back, show password, new captcha, commit) on onClick.
 */
public final class ModifyPasswordActivity_ extends ModifyPasswordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ lands on this activity's notifier because it is the current one
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_modify_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call reruns the lookups, the listener setup and init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight fields are filled before any listener is attached or init is called. A field
        // stays null if the layout lacks its id.
        mImageViewBack = (ImageView) hasViews.internalFindViewById(R.id.mImageViewBack);
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        mTextViewRight = (TextView) hasViews.internalFindViewById(R.id.mTextViewRight);
        mEditTextPasswordOld = (EditText) hasViews.internalFindViewById(R.id.mEditTextPasswordOld);
        mEditTextPasswordNew = (EditText) hasViews.internalFindViewById(R.id.mEditTextPasswordNew);
        mLayoutModifyPasswordCaptcha = (View) hasViews.internalFindViewById(R.id.mLayoutModifyPasswordCaptcha);
        mEditTextImageCaptcha = (EditText) hasViews.internalFindViewById(R.id.mEditTextImageCaptcha);
        mImageButtonImageCaptcha = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageButtonImageCaptcha);
        if (mImageViewBack != null) {
            // A missing view leaves its click unbound rather than failing.
            mImageViewBack.setOnClickListener(new ActivityClickBridge(this));
        }
        if (mTextViewRight != null) {
            mTextViewRight.setOnClickListener(new ActivityClickRelay(this));
        }
        if (mImageButtonImageCaptcha != null) {
            mImageButtonImageCaptcha.setOnClickListener(new ActivityClickHandler(this));
        }
        // The show-password view has no field; it is reached only through its listener.
        View view_mImageViewShowPassword = hasViews.internalFindViewById(R.id.mImageViewShowPassword);
        if (view_mImageViewShowPassword != null) {
            view_mImageViewShowPassword.setOnClickListener(new ActivityClickForwarder(this));
        }
        // Runs last, once every field and listener is in place.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ModifyPasswordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result; any other context just starts the activity
            // and drops requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
