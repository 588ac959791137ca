package com.jalsania.bumpstobabes.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Request parameters that carry several values in one: the values joined by commas, as in
 * aliasNames=AndTab1,AndTab2 or itemIds=3,5. The filter views show their selections the same way.
 */
public class ParamUtil {

    private static final String SEPARATOR = ",";

    /**
     * Each element as String.valueOf gives it (a filter item shows its display name), in list
     * order; a null or empty list gives "".
     */
    public static String listToString(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object value : list) {
            if (builder.length() > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(value);
        }
        return builder.toString();
    }

    public static String listToString(String[] values) {
        return values == null ? "" : listToString(Arrays.asList(values));
    }

    /**
     * The ids of a comma-separated parameter, e.g. "12,15" gives [12, 15]. Empty parts and parts
     * that are not numbers are left out, so null or "" gives an empty list.
     */
    public static List<Long> stringToList(String values) {
        List<Long> ids = new ArrayList<>();
        if (TextUtils.isEmpty(values)) {
            return ids;
        }
        for (String part : values.split(SEPARATOR)) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // not an id: left out
            }
        }
        return ids;
    }
}
