/*
 * Flattens a string map into one line of key:value pairs, each followed by two spaces, in the
 * map's own iteration order.
 */
package com.jalsania.bumpstobabes.utils;

import java.util.Map;

public class MapFormatter {

    public static String mapToString(Map<String, String> bubbles) {
        // A null map gives null and an empty map gives an empty string, while {a=1} gives "a:1  ".
        if (bubbles == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> bubble : bubbles.entrySet()) {
            sb.append(bubble.getKey());
            sb.append(":");
            sb.append(bubble.getValue() + "  ");
        }
        return sb.toString();
    }
}
