/*
 * Fills ItemSelectionView with the view_item_selection layout and binds its nameView and
 * flowLayout. Each constructor registers the instance as a listener on the instance's own
 * notifier. onFinishInflate inflates the layout once and then notifies that notifier, so
 * onViewChanged looks up both child views before the base class finishes inflating.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemSelectionView_ extends ItemSelectionView implements HasViews, OnViewChangedListener {

    private boolean viewInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemSelectionView_(Context context) {
        super(context);
        this.registerViewChangedListener();
    }

    public ItemSelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public ItemSelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag means the layout is inflated only once, even if onFinishInflate runs again.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.view_item_selection, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * replaceNotifier returns the notifier that was current. The registration therefore lands on
     * this view's own notifier, and the previous one is put back afterwards.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after the layout is inflated. Until then both fields are null and
        // setItemPackInfo cannot be used.
        nameView = ((TextView)hasViews.internalFindViewById(R.id.mTextViewName));
        flowLayout = ((FlowLayout)hasViews.internalFindViewById(R.id.mFlowLayout));
    }
}
