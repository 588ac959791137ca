/*
 * Mall filter options. Each filter has values the user can toggle, and getSelectedValues turns one
 * filter's choices into an "id=value、value" string. resetSelections clears every value of every
 * filter.
 */
package com.jalsania.bumpstobabes.entity.net;

import android.text.TextUtils;

import com.jalsania.android.networking.NetBean;

import java.util.List;

public class MallFilterInfo extends NetBean {

    public List<FilterInfo> filters;

    public static class FilterInfo {

        public String id;

        public String name;

        public int showType;

        public List<FilterValue> values;

        /**
         * Sets selected to false on each value of this filter.
         */
        public void reset() {
            for (int i = 0; i < values.size(); i++) {
                values.get(i).selected = false;
            }
        }

        /**
         * 返回 "id=选中值列表"，无选中值时返回 null
         */
        public String getSelectedValues() {
            // Joins each selected value's id and follows it with the separator "、".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).selected) {
                    stringBuilder.append(values.get(i).id + "、");
                }
            }

            String selectValues = null;
            String string = stringBuilder.toString();
            if (!TextUtils.isEmpty(string)) {
                // Drops the trailing separator, which is one character. Example: ids a and b
                // selected under filter f give "a、b、", then "f=a、b".
                string = string.substring(0, string.length() - 1);
                selectValues = id + "=" + string;
            }

            return selectValues;
        }
    }

    public static class FilterValue {

        public String id;

        public String name;

        public boolean selected;
    }

    /**
     * Clears all selections by calling reset on each filter in turn.
     */
    public void resetSelections() {
        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).reset();
        }
    }
}
