/*
 * Displays one PropertyValue as a label and mirrors its enabled and selected flags onto both this
 * layout and the label. Selection is written back into the model, while the enabled state is only
 * ever read from it.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.entity.net.detail.PropertyValue;

public class PropertyValueView extends LinearLayout {

    protected TextView nameView;

    private PropertyValue propertyValue;

    public PropertyValueView(Context context) {
        super(context);
    }

    public PropertyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropertyValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * nameView must already be bound. The setSelected call here also rewrites
     * propertyValue.selected with the same value.
     */
    public void setPropertyValue(PropertyValue propertyValue) {
        this.propertyValue = propertyValue;

        this.nameView.setText(propertyValue.name);
        this.setEnabled(propertyValue.enabled);
        this.setSelected(propertyValue.selected);
    }

    public String getPropertyName() {
        return propertyValue == null ? null : propertyValue.name;
    }

    /**
     * This writes through to the model, so propertyValue must be set first or the call throws.
     */
    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        nameView.setSelected(isSelected);
        propertyValue.selected = isSelected;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        nameView.setEnabled(enabled);
    }

    public void refreshEnabledState() {
        setEnabled(propertyValue.enabled);
    }

    /**
     * A false argument does nothing; this method never deselects.
     */
    public void selectIfEnabled(boolean isSelected) {
        if (isSelected && propertyValue.enabled) {
            setSelected(isSelected);
        }
    }
}
