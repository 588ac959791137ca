/*
 * Parses trimmed text as a long, giving 0 for null, blank, non-numeric or out-of-range text.
 */
package com.jalsania.bumpstobabes.utils;

public class LongParser {

    public static final long parseLongSafe(String text) {
        try {
            String trimmed = text.trim();
            return Long.parseLong(trimmed);
        }
        catch (Exception e) {
            return 0L;
        }
    }

}
