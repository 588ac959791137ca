/*
 * A SKU property with an array of values whose selected and enabled flags are queried, reset and
 * adjusted in place.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import com.jalsania.android.networking.NetBean;

//属性
public class Property extends NetBean {
    public String id;
    public String name;

    public PropertyValue[] values;

    /**
     * Returns the first selected value, or null if none is selected; values must not be null,
     * since the loop reads its length directly.
     */
    public PropertyValue findSelectedValue() {// 返回被选中的值
        for (int i = 0; i < values.length; i++) {
            if (values[i].selected) {
                return values[i];
            }
        }
        return null;
    }

    //重置SKU属性状态，全部变为可用
    public void resetStatus() {
        for (int i = 0; i < values.length; i++) {
            values[i].enabled = true;
        }
    }

    /**
     * Selects the first enabled value and clears all others, e.g. enabled false,true,true gives
     * selected false,true,false; with none enabled every value ends unselected, and a null array
     * is left alone.
     */
    public void makeFirstSelectableValueSelected() {
        if(values != null) {
            boolean selected = false;
            for(int i = 0; i < values.length; i++) {
                if(!selected && values[i].enabled) {
                    selected = true;
                    values[i].selected = selected;
                } else {
                    values[i].selected = false;
                }
            }

        }
    }
}
