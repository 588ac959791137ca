/*
 * Joins a label and a category into text of the form label(category).
 */
package com.jalsania.bumpstobabes.detail;

import android.text.TextUtils;

import com.jalsania.text.StringUtils;

public class DetailTextUtils {

    /**
     * used to concat label and category, such as "汽车(模型)"
     *
     * @param label    label
     * @param category category
     * @return string
     */
    public static String concatWithSuffix(String label, String category) {
        // When the label is empty, the category is returned unchanged and may be null. For
        // example, "A" and "B" give "A(B)", and "A" with null gives "A".
        String result = category;
        if (!TextUtils.isEmpty(label)) {
            String suffix = "";
            if (!TextUtils.isEmpty(category)) {
                suffix = String.format("(%s)", category);
            }
            result = label + suffix;
        }
        return result;
    }

    /**
     * Joins the same way but never returns null: both empty give an empty string, and an empty
     * label gives the category alone.
     */
    public static String combineLabel(String label, String category) {
        String title = "";
        if (StringUtils.isEmpty(category)) {
            title = StringUtils.isEmpty(label) ? "" : label;
        } else {
            if (!StringUtils.isEmpty(label)) {
                title = String.format("%s(%s)", label, category);
            } else {
                title = category;
            }
        }
        return title;
    }
}
