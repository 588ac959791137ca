/*
 * Shows filter property values as tappable chips in a FlowLayout and toggles them as single or
 * multiple choice. A choice is written straight into each FilterItemEntity.selected, with no
 * pending copy to undo. Instances come from create, which builds a PropertySelectionView_ so
 * titleView and flowLayout are bound before setFilterInfo runs.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

import java.util.List;

/**
 * 选择筛选属性
 */
public class PropertySelectionView extends LinearLayout {

    protected TextView titleView;

    protected FlowLayout flowLayout;

    /**
     * Kept by reference, so toggles change the caller's entities directly.
     */
    private List<FilterEntity.FilterItemEntity> properties;
    private boolean multiSelect = false;

    public PropertySelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PropertySelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertySelectionView(Context context) {
        this(context, null);
    }

    /**
     * 设置筛选数据
     */
    public void setFilterInfo(String title, List<FilterEntity.FilterItemEntity> properties, boolean multiSelect) {
        this.properties = properties;
        this.multiSelect = multiSelect;
        this.titleView.setText(title);

        // Drops the chips of any earlier call so child index keeps matching property index.
        this.flowLayout.removeAllViews();

        // A null list leaves the layout empty, so no click can reach toggleSelection.
        for (int i = 0; properties != null && i < properties.size(); i++) {
            View propertyView = LayoutInflater.from(getContext()).inflate(R.layout.view_property_value, flowLayout, false);

            TextView propertyTextView = (TextView) propertyView.findViewById(R.id.mTextViewProperty);

            FilterEntity.FilterItemEntity property = properties.get(i);
            propertyTextView.setText(property.name);
            // Each listener keeps its index i; toggleSelection uses it for both the data and the
            // matching child.
            propertyTextView.setOnClickListener(new PropertyValueClickListener(i));

            propertyTextView.setSelected(property.selected);// 根据数据设置显示

            flowLayout.addView(propertyView);
        }
    }

    /**
     * view点击监听器
     */
    class PropertyValueClickListener implements OnClickListener {
        int pos;

        public PropertyValueClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            toggleSelection(pos); // 修改选择
        }
    }

    /**
     * 单选/多选判断
     */
    private void toggleSelection(int pos) {
        // The new state is read before clearing so single choice can still turn off the current
        // pick: with A chosen, tapping A yields false and clears all, while tapping B clears A and
        // sets B.
        boolean selected = !properties.get(pos).selected;

        if (!multiSelect) { // 单选时， 清除所有选项
            for (int i = 0; i < properties.size(); i++) {
                properties.get(i).selected = false;
            }
        }

        properties.get(pos).selected = selected;  // 更新本地数据

        // Redraws every chip because single choice may have cleared others; this assumes one child
        // per property, in the same order.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            flowLayout.getChildAt(i).findViewById(R.id.mTextViewProperty). // 更新显示
                    setSelected(properties.get(i).selected);
        }
    }

    /**
     * 构建
     */
    public static PropertySelectionView create(Context context){
        // Goes through the subclass factory so the layout is inflated and the fields bound.
        return PropertySelectionView_.create3(context);
    }
}
