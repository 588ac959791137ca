package com.jalsania.logger.logcat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes a LogItem of one line of "logcat -v time" text. DefaultLogger keeps this reading; another
 * output format would override createItem.
 */
public interface LogTextFactory {
    /**
     * date, level letter, tag, pid, message: "01-02 03:04:05.678 D/Tag( 1234): text".
     */
    Pattern TIME_FORMAT = Pattern.compile("^(\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}) ([A-Z])/(.*?)\\(\\s*\\d+\\): (.*)$");

    /**
     * Null for a line that is no entry, such as "--------- beginning of main", or whose level
     * letter LogLevel does not know.
     */
    default LogItem createItem(String line) {
        Matcher matcher = TIME_FORMAT.matcher(line);
        if (!matcher.matches()) {
            return null;
        }
        for (LogLevel level : LogLevel.values()) {
            // LogLevel.toString() is the letter logcat prints.
            if (level.toString().equals(matcher.group(2))) {
                LogItem item = new LogItem();
                item.date = matcher.group(1);
                item.level = level;
                item.tag = matcher.group(3).trim();
                item.message = matcher.group(4);
                return item;
            }
        }
        return null;
    }
}
