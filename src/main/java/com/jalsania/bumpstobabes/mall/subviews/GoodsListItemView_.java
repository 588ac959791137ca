/*
 * Concrete GoodsListItemView that inflates the row layout into itself and binds the three view
 * fields through the AndroidAnnotations view-change notifier. Each constructor registers this
 * object as a listener on its own notifier. When the framework later calls onFinishInflate, the
 * layout is inflated once and the notifier calls onViewChanged, which looks up the name, price and
 * image views by id and stores them in the inherited fields.
 */
package com.jalsania.bumpstobabes.mall.subviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsListItemView_  extends GoodsListItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated into this view at most once, even if the
     * method is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public GoodsListItemView_(Context context) {
        super(context);
        this.initListener();
    }

    public GoodsListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initListener();
    }

    public GoodsListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initListener();
    }

    @Override
    public void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_item, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void initListener(){
        // replaceNotifier installs this instance's notifier as the current one and returns the one
        // it replaced, so the static register call lands on this view's notifier; the replaced
        // notifier is then put back so other views are not affected.
        OnViewChangedNotifier notifier_ = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameView = (TextView)hasViews.internalFindViewById(R.id.mTextViewName);
        this.priceView = (TextView)hasViews.internalFindViewById(R.id.mTextViewPrice);
        this.imageView = (BumpsImageView)hasViews.internalFindViewById(R.id.mImageView);
    }
}
