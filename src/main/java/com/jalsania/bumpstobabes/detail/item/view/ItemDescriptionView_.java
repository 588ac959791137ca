/*
 * Subclass of ItemDescriptionView that inflates view_detail_item_description into itself and
 * supplies the icon and text fields used by setDescription and toggleExpanded. Each constructor
 * registers this view on a private notifier. onFinishInflate inflates once and fires it, and
 * onViewChanged binds the fields by id and hooks a click listener to the icon. setDescription uses
 * both fields, so it must not be called before inflation.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemDescriptionView_
        extends ItemDescriptionView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ItemDescriptionView_(Context context) {
        super(context);
        init();
    }

    public ItemDescriptionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemDescriptionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_detail_item_description, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registers the listener on this view's own notifier, then puts back whichever notifier
        // was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.expandImage = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewExpanded));
        this.descriptionText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewRecommend));
        // Tapping the icon is the only expand trigger wired here; the listener gets this view so
        // it can reach toggleExpanded.
        if (this.expandImage != null) {
            this.expandImage.setOnClickListener(new DescriptionClickListener(this));
        }
    }
}
