/*
 * Builds the FilterView layout and binds its views. onFinishInflate inflates item_mall_filter into
 * this view once and fires the notifier. The notifier's onViewChanged callback looks up the tabs,
 * attaches the click listeners and then runs init. createInstance drives the same path for views
 * made in code.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilterView_ extends FilterView
        implements HasViews,
        OnViewChangedListener {

    /**
     * Ensures the layout is inflated and bound only once, even if onFinishInflate is reached both
     * from createInstance and from the framework.
     */
    private boolean layoutInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FilterView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    @Override
	public void onFinishInflate() {
        if (!layoutInflated) {
            layoutInflated = true;
            inflate(getContext(), R.layout.item_mall_filter, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
	}

    private void initNotifier() {
        // Installs this view's notifier as the current one only while registering, so the
        // registration lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public FilterView_(Context context) {
        super(context);
        initNotifier();
    }

    public FilterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static FilterView createInstance(Context context) {
        FilterView_ instance = new FilterView_(context);
        // A view constructed directly gets no inflation callback, so this call triggers layout
        // inflation and view binding.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTextViewDefault = (TextView) hasViews
                .internalFindViewById(R.id.mTextViewDefault);
        mTextViewSales = (TextView) hasViews.internalFindViewById(R.id.mTextViewSales);
        mTextViewPrice = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
        mTextViewFilter = (TextView) hasViews
                .internalFindViewById(R.id.mTextViewFilter);
        // Sales and price clicks are taken on the mViewSales and mViewPrice views rather than on
        // the text views themselves.
        View view_mTextViewSales = hasViews.internalFindViewById(R.id.mViewSales);
        View view_mTextViewPrice = hasViews.internalFindViewById(R.id.mViewPrice);

        // Each listener is attached only when its view was found in the inflated layout.
        if (mTextViewDefault != null) {
            mTextViewDefault
                    .setOnClickListener(new FilterDefaultClickListener(this));
        }

        if (view_mTextViewSales != null) {
            view_mTextViewSales
                    .setOnClickListener(new FilterSalesClickListener(this));
        }

        if (view_mTextViewPrice != null) {
            view_mTextViewPrice
                    .setOnClickListener(new FilterPriceClickListener(this));
        }

        if (mTextViewFilter != null) {
            mTextViewFilter
                    .setOnClickListener(new FilterButtonClickListener(this));
        }

        // Runs last because init copies the text view fields assigned above into tabViews and
        // highlights the default tab.
        init();
    }
}
