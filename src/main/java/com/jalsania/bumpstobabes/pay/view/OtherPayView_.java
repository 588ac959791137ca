/*
 * Subclass that inflates the other-pay layout into itself and binds its views and click listeners
 * through the AndroidAnnotations view-change notifier. Construction registers this view as a
 * listener on its own notifier. onFinishInflate later inflates the layout once and notifies, which
 * runs onViewChanged to look up the views and attach the three listeners.
 */
package com.jalsania.bumpstobabes.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OtherPayView_
    extends OtherPayView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public OtherPayView_(Context context) {
        super(context);
        init_();
    }

    public OtherPayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OtherPayView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_other_pay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only around the registration and then restored, so
        // this view's listener lands on its own notifier and other views' setup is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        weixinView = hasViews.internalFindViewById(R.id.layout_platform_weixin);
        qqView = hasViews.internalFindViewById(R.id.layout_platform_qq);
        {
            View view = hasViews.internalFindViewById(R.id.mViewRoot);
            if (view!= null) {
                view.setOnClickListener(new OtherPayRootClickListener(this));
            }
        }
        {
            // Ids missing from the layout leave the field null and get no listener.
            if (weixinView!= null) {
                weixinView.setOnClickListener(new OtherPayWeixinClickListener(this));
            }
        }
        {
            if (qqView!= null) {
                qqView.setOnClickListener(new OtherPayQqClickListener(this));
            }
        }
    }

}
