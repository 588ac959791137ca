/*
 * Precondition helpers. asserts throws AssertionError on a false condition, and notNull throws
 * IllegalArgumentException on null; otherwise notNull returns the value, so it can be used inline.
 */
package com.jalsania.android.networking.http;

class Utils {
    private Utils() {}
    
    public static void asserts(boolean expression, String failedMessage) {
        if (!expression) {
            throw new AssertionError(failedMessage);
        }
    }

    public static <T> T notNull(T t, String name) {
        if (t == null) {
            throw new IllegalArgumentException(name + " should not be null!");
        }
        return t;
    }
}
