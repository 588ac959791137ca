/*
 * Presents one property as its name plus a flow of value views that act as a single-choice group.
 * setProperty builds one PropertyValueView per value, each with a click listener. A click toggles
 * that value, clears the rest, then calls onValueSelected. Selected and enabled flags live in each
 * PropertyValue, which setSelectedPropertyValue and refreshEnabledState read back.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.Property;
import com.jalsania.bumpstobabes.widgets.FlowLayout;

public class PropertySelectionView extends LinearLayout {

    protected FlowLayout valuesLayout;

    protected TextView nameView;

    private Property property;

    OnPropertySelectedListener listener;

    public PropertySelectionView(Context context) {
        super(context);
    }

    public PropertySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertySelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children are appended without clearing the layout, so a second call adds a second set of
     * value views. The root of item_property_value must be a PropertyValueView, or the cast fails.
     */
    public void setProperty(Property property) {
        this.property = property;

        nameView.setText(property.name);

        final int size = property.values.length;
        for (int index=0; index<size; index++) {
            PropertyValueView propertyValueView = (PropertyValueView) LayoutInflater.from(getContext()).inflate(R.layout.item_property_value, valuesLayout, false);
            propertyValueView.setPropertyValue(property.values[index]);
            propertyValueView.setOnClickListener(new PropertyValueClickListener(PropertySelectionView.this));
            valuesLayout.addView(propertyValueView);
        }
    }

    public String getPropertyName() {
        return property.name;
    }

    /**
     * Null or empty input changes nothing. Only the first child whose name matches is used, and it
     * is selected only when its value is enabled. Other children keep their current state.
     */
    public void setSelectedPropertyValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            for (int index=0; index<valuesLayout.getChildCount(); index++) {
                PropertyValueView propertyValueView = (PropertyValueView)valuesLayout.getChildAt(index);
                if (value.equals(propertyValueView.getPropertyName())) {
                    propertyValueView.selectIfEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * Leaves at most one value selected. Clicking the selected value deselects it, which leaves
     * none. PropertyValueView.setSelected writes through to its PropertyValue, so the model
     * follows the screen.
     */
    final void toggleValueSelection(View view) {
        for (int index=0; index<valuesLayout.getChildCount(); index++) {
            PropertyValueView childView = (PropertyValueView)valuesLayout.getChildAt(index);
            if (childView == view) {
                childView.setSelected(!childView.isSelected());
            } else {
                childView.setSelected(false);
            }
        }
    }

    public void setOnPropertySelectedChangedListener(OnPropertySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Call after the enabled flags in the PropertyValue models change; each child rereads its own
     * flag.
     */
    public void refreshEnabledState() {
        for (int index=0; index<valuesLayout.getChildCount(); index++) {
            PropertyValueView childView = (PropertyValueView)valuesLayout.getChildAt(index);
            childView.refreshEnabledState();
        }
    }

    public interface OnPropertySelectedListener {
        void onValueSelected();
    }
}
