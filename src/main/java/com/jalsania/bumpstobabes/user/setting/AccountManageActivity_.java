/*
 * Shows the account management screen and binds the current-account text plus the back and
 * change-password rows. onCreate registers this activity on its own notifier, lets the parent's
 * onCreate run, then sets activity_account_manage. The setContentView override fires the notifier,
 * and onViewChanged fills the field, attaches the two click listeners and calls init(). The nested
 * builder launches the screen.
 */
package com.jalsania.bumpstobabes.user.setting;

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
 * AccountManageActivity with its layout bound the AndroidAnnotations way: the current account and
 * the clicks (back, change password) on onClick.
 */
public final class AccountManageActivity_ extends AccountManageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ attach this listener to
        // onViewChangedNotifier_. The earlier notifier is reinstated once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so mTextViewCurrentAccount is still null while the parent's
        // onCreate runs.
        setContentView(R.layout.activity_account_manage);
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
        // A lookup that finds no view leaves the field null; the two click views below get
        // listeners only when found.
        mTextViewCurrentAccount = (TextView) hasViews.internalFindViewById(R.id.mTextViewCurrentAccount);
        View view_mTextViewBack = hasViews.internalFindViewById(R.id.mTextViewBack);
        if (view_mTextViewBack != null) {
            view_mTextViewBack.setOnClickListener(new AccountManageClickListener(this));
        }
        View view_mLayoutModifyPassword = hasViews.internalFindViewById(R.id.mLayoutModifyPassword);
        if (view_mLayoutModifyPassword != null) {
            view_mLayoutModifyPassword.setOnClickListener(new AccountManageOnClickListener(this));
        }
        // init() comes last, once the field and both listeners are set.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, AccountManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // requestCode only takes effect when the Context is an Activity; otherwise the screen
            // is started without a result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
