package com.jalsania.bumpstobabes.user.babyroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * BabyRoomActivity with its layout bound the AndroidAnnotations way: the babies' pager, the empty
 * and error views and the add, reload and back clicks.
 */
public final class BabyRoomActivity_ extends BabyRoomActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_baby_room);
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
        mTextViewTitle = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        mTextViewAdd = (TextView) hasViews.internalFindViewById(R.id.mTextViewAdd);
        mViewPager = (ViewPager) hasViews.internalFindViewById(R.id.mViewPager);
        mLayoutNetError = (View) hasViews.internalFindViewById(R.id.mLayoutNetError);
        mLayoutNoContent = (View) hasViews.internalFindViewById(R.id.mLayoutNoContent);
        if (mTextViewAdd != null) {
            mTextViewAdd.setOnClickListener(new AddClickListener(this));
        }
        if (mLayoutNetError != null) {
            mLayoutNetError.setOnClickListener(new ReloadClickListener(this));
        }
        View view_mButtonAddBaby = hasViews.internalFindViewById(R.id.mButtonAddBaby);
        if (view_mButtonAddBaby != null) {
            view_mButtonAddBaby.setOnClickListener(new AddMenuClickListener(this));
        }
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        if (view_mImageViewBack != null) {
            view_mImageViewBack.setOnClickListener(new BabyRoomBackClickListener(this));
        }
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, BabyRoomActivity_.class);
        }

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
