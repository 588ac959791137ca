/*
 * Inflates the authorization layout into itself and fills the parent's view fields and click
 * listeners through the AndroidAnnotations notifier. Each constructor registers this view as a
 * listener on its own notifier. onFinishInflate then inflates once and fires that notifier, which
 * calls onViewChanged to look up views, attach listeners and apply updateLoginButtons. Build the
 * view through these constructors so that registration happens.
 */
package com.jalsania.bumpstobabes.user.authorization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthorizationView_
    extends AuthorizationView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public AuthorizationView_(Context context) {
        super(context);
        
        registerViewChangedListener();
    }

    public AuthorizationView_(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        
        registerViewChangedListener();
    }

    public AuthorizationView_(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflation has to come before notifyViewChanged, because onViewChanged looks the
            // children up by id.
            inflate(getContext(), R.layout.view_authorization, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Swaps in this view's notifier so the static register call attaches to it, then puts the
        // previous notifier back so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when an id is absent from the layout; click listeners below are
        // attached only to non-null layouts.
        bindingLayout = hasViews.internalFindViewById(R.id.mLayoutBinding);
        bindingTipView = (TextView) hasViews.internalFindViewById(R.id.mTextViewBindingTip);
        wechatLayout = hasViews.internalFindViewById(R.id.mLayoutWechat);
        qqLayout = hasViews.internalFindViewById(R.id.mLayoutQQ);
        weiboStatusView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPlatformWeibo);
        wechatStatusView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPlatformWechat);
        qqStatusView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPlatformQQ);
        titleView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTitle);
        {
            View view = hasViews.internalFindViewById(R.id.mLayoutWeibo);
            if (view!= null) {
                view.setOnClickListener(new WeiboClickListener(this));
            }
        }
        {
            if (wechatLayout!= null) {
                wechatLayout.setOnClickListener(new WechatClickListener(this));
            }
        }
        {
            if (qqLayout!= null) {
                qqLayout.setOnClickListener(new QqClickListener(this));
            }
        }
        // Runs last, after wechatLayout and qqLayout are assigned, because it sets their
        // visibility.
        updateLoginButtons();
    }

}
