/*
 * Shows one filter dimension as a titled, collapsible vertical list. addItems turns each
 * selectable item into a SiftV3FilterItemView and anything else into a
 * SiftV3FilterSubTitleItemView, adding each row's resource height to expandedHeight. Item rows
 * report taps to onItemSelected, which keeps selectedItems and the title summary in step, while
 * LinearTitleClickListener animates itemContainer between zero and expandedHeight.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.SelectableFilterItem;
import com.jalsania.bumpstobabes.net.ParamUtil;

import java.util.ArrayList;
import java.util.List;

public class SiftV3FilterLinearView extends FrameLayout implements FilterItemSelectListener {
    SiftV3FilterTitleView titleView;
    LinearLayout itemContainer;

    /**
     * Holds only selectable rows; subtitle rows have nothing to clear.
     */
    private List<SiftV3FilterItemView> itemViews = new ArrayList<>();
    private List<SelectableFilterItem> selectedItems = new ArrayList<>();
    /**
     * Sum of row heights in pixels; starts at 0 and grows with every addItems call.
     */
    int expandedHeight;

    public SiftV3FilterLinearView(Context context) {
        super(context);
        initViews();
    }

    public SiftV3FilterLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SiftV3FilterLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public SiftV3FilterLinearView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sift_v3_linear, this, true);

        titleView = (SiftV3FilterTitleView) findViewById(R.id.titleView);
        itemContainer = (LinearLayout) findViewById(R.id.linearLayout);

        titleView.setOnClickListener(new LinearTitleClickListener(this));
    }

    public void setName(String name) {
        this.titleView.setName(name);
    }

    /**
     * Rows are appended below existing ones in list order; for example, two subtitles and five
     * selectable items add 2 title heights plus 5 item heights.
     */
    public void addItems(List<FilterItem> items) {
        for (FilterItem item : items) {
            FrameLayout preachView;
            if (item instanceof SelectableFilterItem) {
                if (((SelectableFilterItem) item).isSelected()) {
                    this.selectedItems.add((SelectableFilterItem) item);
                }
                preachView = new SiftV3FilterItemView(getContext());
                ((SiftV3FilterItemView) preachView).setSelectBaseItem((SelectableFilterItem) item);
                ((SiftV3FilterItemView) preachView).setOnFilterItemSelectListener(this);
                itemViews.add(((SiftV3FilterItemView) preachView));
                expandedHeight += ((SiftV3FilterItemView) preachView).getViewHeight();
            } else {
                preachView = new SiftV3FilterSubTitleItemView(getContext());
                ((SiftV3FilterSubTitleItemView) preachView).setBaseItem(item);
                expandedHeight += ((SiftV3FilterSubTitleItemView) preachView).getViewHeight();
            }
            itemContainer.addView(preachView);
        }

        titleView.setSelectedItemText(ParamUtil.listToString(selectedItems));
    }

    @Override
    public void onItemSelected(SelectableFilterItem item) {
        if (item.isSelected()) {
            this.selectedItems.add(item);
        } else {
            if (selectedItems.contains(item)) {
                this.selectedItems.remove(item);
            }
        }

        titleView.setSelectedItemText(ParamUtil.listToString(this.selectedItems));
    }

    /**
     * Deselects each row without going through onItemSelected, then empties the list and the title
     * summary directly.
     */
    public void clearSelection() {
        for (SiftV3FilterItemView itemView : itemViews) {
            itemView.deselect();
        }
        selectedItems.clear();
        titleView.setSelectedItemText(null);
    }
}
