/*
 * Inflates the recommendation layout into ItemRecommendView, binds its view fields by id and hooks
 * the expand icon to toggleExpanded. Each constructor registers this view with its own
 * OnViewChangedNotifier. onFinishInflate inflates once and then notifies, which calls
 * onViewChanged to assign the fields.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemRecommendView_ extends ItemRecommendView
    implements HasViews, OnViewChangedListener {
/**
 * Guards onFinishInflate so the layout is inflated and bound only once, even if the method is
 * called again.
 */
private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public ItemRecommendView_(Context context) {
        super(context);
        init_();
    }

    public ItemRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ItemRecommendView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_item_recommend, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current. This instance's notifier
        // is swapped in for the call, and the previous one is restored afterwards.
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
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDescription));
        expandIcon = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewExpanded));
        avatarView = ((BumpsImageView) hasViews.internalFindViewById(R.id.mBumpsImageViewIcon));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewName));
        authenView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewAuthen));
        // The null check keeps binding from failing if the layout lacks the icon; in that case no
        // toggle listener is set.
        if (expandIcon!= null) {
            expandIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    ItemRecommendView_.this.toggleExpanded();
                }
            });
        }
    }

}
