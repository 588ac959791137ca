/*
 * Inflates view_filter_brand_selection into the brand view, binds its three views and wires the
 * commit and cancel buttons. Each constructor registers this object with its own
 * OnViewChangedNotifier. The first onFinishInflate call inflates the layout and notifies, which
 * runs onViewChanged to do the binding. initRecyclerView comes last, so the list exists before
 * setFilterData is used.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandSelectionView_
        extends BrandSelectionView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is not inflated and bound twice.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BrandSelectionView_(Context context) {
        super(context);
        init_();
    }

    public BrandSelectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BrandSelectionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            // Adds the layout's children to this view; the notify that follows must come after it
            // because binding looks ids up with findViewById.
            inflate(getContext(), R.layout.view_filter_brand_selection, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register, then restores the
        // previous one so other views' registration is not affected.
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
        // Lookups are not null-checked; a missing id leaves the field null and later calls on it
        // fail.
        letterContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutLetters));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTitle));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        {
            View view = hasViews.internalFindViewById(R.id.mTextViewCommit);
            // Click handlers are attached only when the layout holds these ids.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        BrandSelectionView_.this.commitSelection();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.mTextViewCancel);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    public void onClick(View view) {
                        BrandSelectionView_.this.cancelSelection();
                    }

                });
            }
        }
        // Runs after recyclerView is bound, since it sets that view's layout manager and adapter.
        initRecyclerView();
    }

}
