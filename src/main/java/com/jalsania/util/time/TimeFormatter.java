package com.jalsania.util.time;

import com.jalsania.common.date.DateFormatter;

import java.util.Date;

/**
 * Formats a time stamp in milliseconds as a full date and time, the same way the other order and
 * return views show their times.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long time) {
        return DateFormatter.format(new Date(time));
    }
}
