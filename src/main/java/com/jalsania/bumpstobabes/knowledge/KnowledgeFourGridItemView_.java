/*
 * Inflates the grid cell layout into the view itself and fills the parent's itemView and imageView
 * fields. Each constructor registers the view as a listener on its own notifier. onFinishInflate
 * then inflates the layout once and fires that notifier, which calls onViewChanged to look up the
 * children by id. Views declared in XML get onFinishInflate from the inflater, while views made in
 * code must go through build.
 */
package com.jalsania.bumpstobabes.knowledge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KnowledgeFourGridItemView_ extends KnowledgeFourGridItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is never added twice if it runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public KnowledgeFourGridItemView_(Context context) {
        super(context);
        init_();
    }

    public KnowledgeFourGridItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public KnowledgeFourGridItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view created in code is never finished by a layout inflater, so build calls
     * onFinishInflate itself; without it the child fields would stay null.
     */
    public static KnowledgeFourGridItemView build(Context context) {
        KnowledgeFourGridItemView_ instance = new KnowledgeFourGridItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_knowledge_four_grid_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only long enough to register this view, so the
        // listener lands on this view's own notifier and the earlier one is put back.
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
        itemView = hasViews.internalFindViewById(R.id.mItemView);
        imageView = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageView);
    }

}
