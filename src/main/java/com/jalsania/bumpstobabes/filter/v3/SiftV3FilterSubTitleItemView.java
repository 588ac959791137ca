/*
 * A heading row inside a filter list that shows an item's display name and has no tap handling. It
 * reports a fixed height from a dimension resource, so the owning list can add it to its open
 * height before layout.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.FilterItem;

public class SiftV3FilterSubTitleItemView extends FrameLayout {
    private TextView titleView;

    public SiftV3FilterSubTitleItemView(Context context) {
        super(context);
        initViews();
    }

    public SiftV3FilterSubTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SiftV3FilterSubTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_v3_sub_title_item, this, true);

        this.titleView = (TextView) findViewById(R.id.textView);
    }

    /**
     * Only the display name is read; the item is not kept.
     */
    public void setBaseItem(FilterItem baseItem) {
        this.titleView.setText(baseItem.getDisplayName());
    }

    /**
     * Uses a separate dimension from selectable rows, so headings can have their own height.
     */
    public int getViewHeight(){
        return getResources().getDimensionPixelSize(R.dimen.filter_item_title_height);
    }
}
