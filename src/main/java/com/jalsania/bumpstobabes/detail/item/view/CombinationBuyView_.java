/*
 * Subclass that supplies the views CombinationBuyView leaves unset: it inflates
 * view_detail_combination_buy into itself, looks up the recycler, root and count text by id, wires
 * the root click to onViewAllClick and then calls initRecyclerView. That work happens in
 * onFinishInflate, so setCombinations can be used only after that point.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CombinationBuyView_ extends CombinationBuyView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps onFinishInflate from inflating the layout a second time if it is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CombinationBuyView_(Context context) {
        super(context);
        init_();
    }

    public CombinationBuyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CombinationBuyView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is inflated before the notifier runs, so the ids looked up in
            // onViewChanged exist by then.
            inflate(getContext(), R.layout.view_detail_combination_buy, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier by making that notifier current just for the
        // registration, then restores the previous one so other views are unaffected.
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
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        rootView = hasViews.internalFindViewById(R.id.mViewRoot);
        countText = (TextView) hasViews.internalFindViewById(R.id.mTextViewCountTip);
        View view_mViewRoot = rootView;
        if (view_mViewRoot != null) {
            view_mViewRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CombinationBuyView_.this.onViewAllClick();
                }
            });
        }
        // Runs after recyclerView is assigned, since initRecyclerView sets its layout manager and
        // adapter.
        initRecyclerView();
    }
}
