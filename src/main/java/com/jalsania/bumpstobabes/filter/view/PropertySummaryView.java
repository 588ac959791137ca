/*
 * Shows a filter property's name and, beside it, the labels of its selected values joined by a
 * one-character separator. nameView and selectedView are never assigned here and must be bound
 * before setFilterInfo runs; PropertySummaryView_ binds them, which is why create builds through
 * it. Title clicks go to an optional listener.
 */
package com.jalsania.bumpstobabes.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.detail.DetailTextUtils;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;

import java.util.List;

/**
 * 显示筛选属性名称及已选值
 */
public class PropertySummaryView extends LinearLayout {

    /**
     * Both fields are null until a subclass binds them, and setFilterInfo uses them without a
     * check.
     */
    protected TextView selectedView;
    protected TextView nameView;

    private PropertyTitleListener listener;

    public PropertySummaryView(Context context) {
        this(context, null);
    }

    public PropertySummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertySummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the binding subclass, because a plain constructor leaves the view fields null.
     */
    public static PropertySummaryView create(Context context){
        return PropertySummaryView_.build(context);
    }

    /**
     * 设置筛选信息
     * @param name name
     * @param properties value
     */
    public void setFilterInfo(String name, List<FilterEntity.FilterItemEntity> properties) {
        this.nameView.setText(name);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; properties != null && i < properties.size(); i++) {
            FilterEntity.FilterItemEntity property = properties.get(i);
            if (property.selected) {
                // Every selected value gets a trailing separator: selecting A and B gives "A、B、"
                // (each name standing for its label), and the trim below cuts the last character
                // to leave "A、B".
                builder.append(DetailTextUtils.concatWithSuffix(property.name, property.nameEn) + "\u3001");
            }
        }

        String selected = builder.toString();
        // The string is non-empty only when at least one value is selected.
        if(!TextUtils.isEmpty(selected)){
            selected = selected.substring(0, selected.length() - 1);
            this.selectedView.setText(selected);
        } else {
            // The text is cleared when nothing is selected or properties is null, so an earlier
            // value never stays on screen.
            this.selectedView.setText("");
        }
    }

    /**
     * title点击
     */
    protected void onTitleClicked(){
        // The listener is optional, so without one a click does nothing.
        if(null != listener){
            listener.onPropertyTitleClicked();
        }
    }

    /**
     * 注册listener
     */
    public void setOnPropertyTitleClickedListener(PropertyTitleListener listener){
        // This replaces any earlier listener, and passing null turns clicks into no-ops.
        this.listener = listener;
    }

    /**
     * title点击listener
     */
    public interface PropertyTitleListener{
        void onPropertyTitleClicked();
    }
}
