/*
 * Lays out the service center screen and connects its expandable guide items, support account
 * text, service phone item and navigation rows. onCreate registers this activity on its own
 * notifier, runs the parent's onCreate, then sets activity_service_center. The setContentView
 * override fires the notifier, and onViewChanged looks up the views, attaches one listener per
 * clickable view and calls init(). The screen is started through the nested intent builder.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.usercenter.UserCenterItemView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ServiceCenterActivity with its layout bound the AndroidAnnotations way: the guide sections, the
 * service phone, the support account and their clicks.
 */
public final class ServiceCenterActivity_ extends ServiceCenterActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers through a static call on whatever notifier is current. Swapping in
        // onViewChangedNotifier_ beforehand is what makes later notifications reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_service_center);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the layout is attached, so internalFindViewById, which is plain
        // findViewById, resolves the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLinearLayoutExpandedItems = (LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutExpandedItems);
        mTextViewWechatAccount = (TextView) hasViews.internalFindViewById(R.id.mTextViewWechatAccount);
        mUserCenterItemView = (UserCenterItemView) hasViews.internalFindViewById(R.id.mUserCenterItemView);
        // The account text and the phone item are kept as fields and also get click listeners,
        // each only when the layout has that id.
        if (mTextViewWechatAccount != null) {
            mTextViewWechatAccount.setOnClickListener(new CopyWechatListener(this));
        }
        if (mUserCenterItemView != null) {
            mUserCenterItemView.setOnClickListener(new ServicePhoneListener(this));
        }
        // The back, feedback and online-service views are used only for their clicks, so they stay
        // local instead of becoming fields.
        View view_mTextViewBack = hasViews.internalFindViewById(R.id.mTextViewBack);
        if (view_mTextViewBack != null) {
            view_mTextViewBack.setOnClickListener(new CenterBackListener(this));
        }
        View view_mLayoutFeedback = hasViews.internalFindViewById(R.id.mLayoutFeedback);
        if (view_mLayoutFeedback != null) {
            view_mLayoutFeedback.setOnClickListener(new ServiceFeedbackListener(this));
        }
        View view_mLayoutServiceOnline = hasViews.internalFindViewById(R.id.mLayoutServiceOnline);
        if (view_mLayoutServiceOnline != null) {
            view_mLayoutServiceOnline.setOnClickListener(new ServiceOnlineListener(this));
        }
        // Called last, after all three fields and every listener are in place.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ServiceCenterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can return a result, so any other Context falls back to
            // startActivity and ignores requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
