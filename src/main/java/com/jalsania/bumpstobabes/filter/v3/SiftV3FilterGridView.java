/*
 * Shows one label group as a titled, collapsible grid with three cells per row, built by addItems
 * from LabelFilterItem objects. Each cell's GridItemClickListener flips the cell and its item,
 * then calls updateSelection to keep selectedItems and the title summary in step.
 * GridTitleClickListener animates itemContainer between zero and expandedHeight, which addItems
 * sets.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.LabelFilterItem;
import com.jalsania.bumpstobabes.net.ParamUtil;

import java.util.ArrayList;
import java.util.List;

public class SiftV3FilterGridView extends FrameLayout {
    SiftV3FilterTitleView titleView;
    LinearLayout itemContainer;

    private List<TextView> itemViews = new ArrayList<>();
    private List<LabelFilterItem> selectedItems = new ArrayList<>();
    /**
     * Open height in pixels; it is 0 until addItems runs.
     */
    int expandedHeight = 0;

    public SiftV3FilterGridView(Context context) {
        super(context);
        initViews();
    }

    public SiftV3FilterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SiftV3FilterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sift_v3_grid, this, true);

        titleView = (SiftV3FilterTitleView) findViewById(R.id.titleView);
        itemContainer = (LinearLayout) findViewById(R.id.linearLayout);

        titleView.setOnClickListener(new GridTitleClickListener(this));
    }

    public void setName(String name) {
        this.titleView.setName(name);
    }

    /**
     * Every item must be a LabelFilterItem or the casts throw. Each call starts a fresh row, and
     * expandedHeight is set from the rows made by this call alone.
     */
    public void addItems(List<FilterItem> items) {
        LinearLayout rowLayout = null;
        int rowCount = 0;
        for (FilterItem item : items) {
            if (((LabelFilterItem) item).isSelected()) {
                this.selectedItems.add((LabelFilterItem) item);
            }

            // A new row begins on the first item and after every third; 7 items give rows of 3, 3
            // and 1, so rowCount ends at 3.
            if (rowLayout == null || rowLayout.getChildCount() == 3) {
                ++rowCount;
                rowLayout = createRow();
            }
            // Inflated against the row without attaching, so its LinearLayout params exist and can
            // take weight 1 before addView.
            TextView gridLayout = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_sift_v3_extra_item, rowLayout, false);
            gridLayout.setTag(item);
            gridLayout.setText(item.getDisplayName());
            gridLayout.setOnClickListener(new GridItemClickListener(this, item));
            gridLayout.setSelected(((LabelFilterItem) item).isSelected());
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gridLayout.getLayoutParams();
            // With the row's weight sum of 3, each cell claims a third of the spare width, even in
            // a last row that holds fewer cells.
            param.weight = 1;
            rowLayout.addView(gridLayout);
            itemViews.add(gridLayout);
        }

        // Rows are 25dp with 15dp gaps above, between and below them; 3 rows give 3×25 + 4×15 =
        // 135dp, converted to pixels.
        expandedHeight = computeExpandedHeight(rowCount);
        titleView.setSelectedItemText(ParamUtil.listToString(selectedItems));
    }

    /**
     * 计算展开后的筛选项的高
     */
    private int computeExpandedHeight(int rowCount) {
        //15dp为分隔行
        return rowCount * DensityUtils.dpToPx(25) + (rowCount + 1) * DensityUtils.dpToPx(15);
    }

    private LinearLayout createRow() {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setWeightSum(3);
        // The getDrawable overload that takes a theme needs Lollipop; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rowLayout.setDividerDrawable(getResources().getDrawable(R.drawable.divider_empty_15dp,null));
        } else {
            rowLayout.setDividerDrawable(getResources().getDrawable(R.drawable.divider_empty_15dp));
        }
        rowLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_padding);
        rowLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        itemContainer.addView(rowLayout);
        return rowLayout;
    }

    /**
     * Appends on select; on deselect removes one matching entry, skipping the remove when the item
     * is absent.
     */
    void updateSelection(LabelFilterItem baseItem) {
        if (baseItem.isSelected()) {
            this.selectedItems.add(baseItem);
        } else {
            if (selectedItems.contains(baseItem)) {
                this.selectedItems.remove(baseItem);
            }
        }

        titleView.setSelectedItemText(ParamUtil.listToString(this.selectedItems));
    }

    /**
     * Unselects every cell and the item in its tag, then empties the list and title summary; the
     * open or closed height is left untouched.
     */
    public void clearSelection() {
        for (int i = 0; i < itemViews.size(); ++i) {
            TextView textView = itemViews.get(i);
            textView.setSelected(false);
            ((LabelFilterItem) textView.getTag()).setSelected(false);
        }
        selectedItems.clear();
        titleView.setSelectedItemText(null);
    }
}
