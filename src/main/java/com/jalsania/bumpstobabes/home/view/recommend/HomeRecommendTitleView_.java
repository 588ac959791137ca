/*
 * An AndroidAnnotations-style subclass that inflates view_home_recommend_title into itself, finds
 * the highlight view and the title row, and then calls layoutItems. This ensures the eight title
 * slots exist before setHomeRecommendItems or setSelectedPosition touch them.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeRecommendTitleView_
        extends HomeRecommendTitleView
        implements HasViews, OnViewChangedListener {
    
    /**
     * Ensures inflation and layoutItems happen only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated = false;
    
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    

    public HomeRecommendTitleView_(Context context) {
        super(context);
        initViewChangedNotifier();
    }

    public HomeRecommendTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedNotifier();
    }

    public HomeRecommendTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewChangedNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_home_recommend_title, this);
            // Notifying here assigns the fields and builds the title slots before
            // super.onFinishInflate runs.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by making that notifier current briefly, then
     * restores the previous one.
     */
    private void initViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectedView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewSelected));
        titlesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutTitles));
        // Must come after both lookups, because layoutItems writes into the highlight view and the
        // title row.
        layoutItems();
    }
}
