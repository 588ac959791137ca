/*
 * Stacks one PropertySelectionView per SKU property vertically and reports user value changes
 * through a single listener. setSKUProperty and setCombinationSKUProperty both rebuild the stack;
 * they differ only in the forwarding listener each group gets. setCurrentProperties then
 * preselects values from a JSON map plus a pack size. refreshEnabledState reapplies enabled flags
 * down through every group.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUProperty;
import com.jalsania.bumpstobabes.entity.net.detail.Property;
import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;

import java.util.HashMap;

public class SKUPropertySelectionView extends LinearLayout {

    OnSKUPropertyChangedListener listener;

    public SKUPropertySelectionView(Context context) {
        this(context, null);
    }

    public SKUPropertySelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains to this one, so the orientation is always vertical.
     */
    public SKUPropertySelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Replaces all children, including any inflated earlier. The listener is stored before the
     * groups are created, so their forwarding calls find it.
     */
    public void setSKUProperty(SKUProperty skuProperty, OnSKUPropertyChangedListener listener) {
        this.listener = listener;
        removeAllViews();

        final int count = skuProperty.properties.length;
        for (int index=0; index<count; index++) {
            Property property = skuProperty.properties[index];
            PropertySelectionView selectionView = (PropertySelectionView)LayoutInflater.from(getContext()).inflate(R.layout.item_property_selection, this, false);
            selectionView.setProperty(property);
            selectionView.setOnPropertySelectedChangedListener(new SKUItemPropertyListener(SKUPropertySelectionView.this));
            addView(selectionView);
        }
    }

    /**
     * Example: {"Color":"Red"} with count 2 gives Color→Red plus the pack-size key mapped to
     * "2件装". The Color group then selects Red, and the pack group selects "2件装" if it has that
     * value and the value is enabled. Keys with no matching group are ignored. If parsing yields
     * null, nothing is selected. Preselection doesn't go through clicks, so the listener is not
     * called.
     */
    public void setCurrentProperties(String currentProperties, int count) {
        HashMap<String, String> propertiesMap = JSON.parseObject(currentProperties, HashMap.class);
        // the pack size is not part of the JSON, it is added from the count
        if (propertiesMap != null) propertiesMap.put("套装", String.format("%d件装", count));
        if (propertiesMap != null) {
            for (String key : propertiesMap.keySet()) {
                for (int index=0; index<getChildCount(); index++) {
                    PropertySelectionView childView = (PropertySelectionView)getChildAt(index);
                    // The first group whose name equals the key wins. Each group's property must
                    // already be set, or getPropertyName throws.
                    if (childView != null && childView.getPropertyName().equals(key)) {
                        childView.setSelectedPropertyValue(propertiesMap.get(key));
                        break;
                    }
                }
            }
        }
    }

    public void setCombinationSKUProperty(CombinationSKUProperty skuProperty, OnSKUPropertyChangedListener listener) {
        this.listener = listener;
        removeAllViews();

        final int count = skuProperty.properties.length;
        for (int index=0; index<count; index++) {
            Property property = skuProperty.properties[index];
            PropertySelectionView selectionView = (PropertySelectionView)LayoutInflater.from(getContext()).inflate(R.layout.item_property_selection, this, false);
            selectionView.setProperty(property);
            selectionView.setOnPropertySelectedChangedListener(new SKUCombinationPropertyListener(SKUPropertySelectionView.this));
            addView(selectionView);
        }
    }

    public void refreshEnabledState() {
        for (int index=0; index<getChildCount(); index++) {
            PropertySelectionView childView = (PropertySelectionView)getChildAt(index);
            childView.refreshEnabledState();
        }
    }

    public interface OnSKUPropertyChangedListener {
        void onSelectionChanged();
    }
}
