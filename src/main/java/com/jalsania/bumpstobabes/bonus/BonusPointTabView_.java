/*
 * A subclass that inflates the tab layout into itself on the first onFinishInflate. It then finds
 * the two tab labels, attaches click listeners that route to onTabClick, and calls onTabsReady.
 * Registering with its own notifier during construction, swapped in and then restored, is what
 * lets notifyViewChanged reach onViewChanged.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonusPointTabView_ extends BonusPointTabView implements HasViews, OnViewChangedListener {

	/**
	 * Prevents the layout from being inflated twice if onFinishInflate runs more than once.
	 */
	private boolean viewInflated = false;

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BonusPointTabView_(Context context) {
        super(context);
        init();
    }

	public BonusPointTabView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

    public BonusPointTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.layout_bonus_point_tab, this);
            // Children are added before the notification so that onViewChanged can find the tab
            // labels.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);

        // 注册自身为视图变化的监听
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
        mallTab = (TextView) hasViews.internalFindViewById(R.id.mTextViewTabMall);
        detailTab = (TextView) hasViews.internalFindViewById(R.id.mTextViewTabDetail);
        // Each listener is attached only if its label was found.
        if (mallTab != null) {
            mallTab.setOnClickListener(new MallTabClickListener(this));
        }
        if (detailTab != null) {
            detailTab.setOnClickListener(new DetailTabClickListener(this));
        }

        // Called whether or not both labels were found.
        onTabsReady();
	}

}
