/*
 * Builds the settings screen and hooks up each entry's action once the layout is attached.
 * onCreate registers this activity on its own notifier, runs the parent's onCreate, then sets
 * activity_setting. The setContentView override fires the notifier, and onViewChanged stores the
 * cache, logout, debug and hybrid views, gives every found view its listener and ends with
 * initView(). The current-version row takes both a click and a long click, and the nested builder
 * starts the screen.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.usercenter.UserCenterItemView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SettingActivity with its layout bound the AndroidAnnotations way: the entries (account, cache, version, update check, language, logout, and the hidden debug and hybrid ones) and their clicks.
 */
public final class SettingActivity_ extends SettingActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers through a static call on the current notifier, so this swap directs it
        // to onViewChangedNotifier_. The earlier notifier is back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after super.onCreate, so the four view fields are still null while the parent's
        // onCreate runs.
        setContentView(R.layout.activity_setting);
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
        // Plain findViewById, so an id absent from activity_setting gives null and that view's
        // listener is skipped.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mCache = (UserCenterItemView) hasViews.internalFindViewById(R.id.mCache);
        mViewLogout = (TextView) hasViews.internalFindViewById(R.id.mViewLogout);
        // The debug and hybrid entries are looked up as plain Views, and each gets its listener
        // only when the layout contains it.
        mViewDebug = (View) hasViews.internalFindViewById(R.id.mViewDebug);
        mViewHybrid = (View) hasViews.internalFindViewById(R.id.mViewHybrid);
        if (mCache != null) {
            mCache.setOnClickListener(new SettingActivityClickListener(this));
        }
        if (mViewLogout != null) {
            mViewLogout.setOnClickListener(new LogoutClickListener(this));
        }
        if (mViewDebug != null) {
            mViewDebug.setOnClickListener(new CompileInfoClickListener(this));
        }
        if (mViewHybrid != null) {
            mViewHybrid.setOnClickListener(new HybridClickListener(this));
        }
        // The back, account manage, version, update and language rows are needed only for their
        // clicks, so they stay local.
        View view_mTextViewBack = hasViews.internalFindViewById(R.id.mTextViewBack);
        if (view_mTextViewBack != null) {
            view_mTextViewBack.setOnClickListener(new SettingClickDelegate(this));
        }
        View view_mLayoutAccountManage = hasViews.internalFindViewById(R.id.mLayoutAccountManage);
        if (view_mLayoutAccountManage != null) {
            view_mLayoutAccountManage.setOnClickListener(new AccountManagerClickListener(this));
        }
        View view_mLayoutCurrentVersion = hasViews.internalFindViewById(R.id.mLayoutCurrentVersion);
        if (view_mLayoutCurrentVersion != null) {
            view_mLayoutCurrentVersion.setOnClickListener(new CurrentVersionClickListener(this));
            // Tapping the version row and long-pressing it run different listeners.
            view_mLayoutCurrentVersion.setOnLongClickListener(new SettingLongClickListener(this));
        }
        View view_mLayoutCheckUpdate = hasViews.internalFindViewById(R.id.mLayoutCheckUpdate);
        if (view_mLayoutCheckUpdate != null) {
            view_mLayoutCheckUpdate.setOnClickListener(new CheckUpdateClickListener(this));
        }
        View view_mLayoutSwitchLanguage = hasViews.internalFindViewById(R.id.mLayoutSwitchLanguage);
        if (view_mLayoutSwitchLanguage != null) {
            view_mLayoutSwitchLanguage.setOnClickListener(new SwitchLanguageClickListener(this));
        }
        // initView() runs last, after all four fields and every listener are set.
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity returns a result; any other Context starts the screen plainly and
            // requestCode is unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
