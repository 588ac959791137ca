/*
 * Shows a sort bar with default, sales, price and filter tabs, tracks one FilterItem sort order
 * and highlights the matching tab. Each click handler sets the order, notifies the
 * OnFilterItemClickedListener and then calls updateSortState. updateSortState picks the tab to
 * highlight and the arrow icon for the price tab, and updateSelectedView applies both. init must
 * run after the four text view fields are assigned, because it copies them into tabViews.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

/**
 * 排序控件
 */
public class FilterView extends LinearLayout {
    /**
     * Callback for the host. The first method receives each sort order chosen by a tab click, and
     * the second receives taps on the filter button.
     */
    public interface OnFilterItemClickedListener {
        void onFilterItemSelectedClicked(FilterItem filterItem);
        void onFilterClicked();
    }

    protected TextView mTextViewDefault;
    protected TextView mTextViewSales;
    protected TextView mTextViewPrice;
    protected TextView mTextViewFilter;

    private View[] tabViews;
    private Drawable arrowDrawable;
    private OnFilterItemClickedListener listener;

    /**
     * Starts at DEFAULT. onPriceClicked reads it to decide the next price direction.
     */
    private FilterItem sortOrder = FilterItem.DEFAULT;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Goes through FilterView_ so that the layout is inflated and the views are bound before the
     * caller uses the view.
     */
    public static FilterView create(Context context) { return FilterView_.createInstance(context); }

    protected void init() {
        arrowDrawable = getDefaultDrawable();

        tabViews = new View[4];
        tabViews[0] = mTextViewDefault;
        tabViews[1] = mTextViewSales;
        tabViews[2] = mTextViewPrice;
        tabViews[3] = mTextViewFilter;

        // At start the default tab is highlighted and the price tab shows the neutral arrow.
        updateSelectedView(mTextViewDefault);
    }

    protected void onDefaultClicked() {
        sortOrder = FilterItem.DEFAULT;
        if (listener != null) {
            listener.onFilterItemSelectedClicked(sortOrder);
        }

        updateSortState();
    }

    protected void onSalesClicked() {
        sortOrder = FilterItem.SALE_DOWN;
        if (listener != null) {
            listener.onFilterItemSelectedClicked(sortOrder);
        }

        updateSortState();
    }

    protected void onPriceClicked() {
        // Any order other than PRICE_UP, including a sales order, moves to PRICE_UP. So the first
        // price tap sorts ascending and later taps alternate.
        if (sortOrder == FilterItem.PRICE_UP) {
            sortOrder = FilterItem.PRICE_DOWN;
        } else {
            sortOrder = FilterItem.PRICE_UP;
        }

        if (listener != null) {
            listener.onFilterItemSelectedClicked(sortOrder);
        }

        updateSortState();
    }

    protected void onFilterButtonClicked() {
        if (listener != null) {
            listener.onFilterClicked();
        }
    }

    private Drawable getDefaultDrawable() {
        return getResources().getDrawable(R.drawable.image_filter_price_no);
    }

    private Drawable getUpDrawable() {
        return getResources().getDrawable(R.drawable.image_filter_price_up);
    }

    private Drawable getDownDrawable() {
        return getResources().getDrawable(R.drawable.image_filter_price_down);
    }

    public void setSortOrder(FilterItem order) {
        // Redraws only when the order actually changes, and unlike the click handlers it never
        // notifies the listener.
        if (sortOrder != order) {
            sortOrder = order;
            updateSortState();
        }
    }

    private void updateSortState() {
        View selectedView = null;
        // Keeps the previous arrow so that the FILTER branch can restore it. Every other listed
        // order starts from the neutral icon.
        Drawable drawable = arrowDrawable;
        arrowDrawable = getDefaultDrawable();

        switch(sortOrder) {
            case DEFAULT:
                selectedView = mTextViewDefault;
                break;
            case SALE_DOWN:
            case SALE_UP:
                selectedView = mTextViewSales;
                break;
            case PRICE_UP:
                selectedView = mTextViewPrice;
                arrowDrawable = getUpDrawable();
                break;
            case PRICE_DOWN:
                selectedView = mTextViewPrice;
                arrowDrawable = getDownDrawable();
                break;
            // FILTER leaves selectedView null, so updateSelectedView changes nothing and the tabs
            // keep their current highlight.
            case FILTER:
                arrowDrawable = drawable;
                break;
            default:
                selectedView = mTextViewDefault;
                arrowDrawable = drawable;
                break;
        }
        updateSelectedView(selectedView);
    }

    private void updateSelectedView(View selectedView) {
        if (selectedView != null) {
            for( int i = 0; i < tabViews.length; ++i) {
                if (tabViews[i] == selectedView) {
                    selectedView.setSelected(true);
                } else {
                    tabViews[i].setSelected(false);
                }
            }

            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set first from the drawable's minimum width and height.
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
            mTextViewPrice.setCompoundDrawables(null, null, arrowDrawable, null);
        }
    }

    public void setFilterSelected(boolean isSelected) {
        // Switches the filter tab label between the filtered and the unfiltered wording.
        mTextViewFilter.setText(isSelected ? "已筛选" : "筛选");
    }

    public void setOnFilterItemClickedListener(OnFilterItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Each order carries an int exposed through getValue. FILTER is the only value for which
     * updateSortState selects no tab.
     */
    public enum FilterItem {
        DEFAULT(0),
        SALE_DOWN(1),
        PRICE_DOWN(2),
        PRICE_UP(3),
        SALE_UP(4),
        FILTER(5);

        private int value;

        FilterItem(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
