package com.jalsania.logger.logcat;

/**
 * One entry of the logcat output.
 */
public class LogItem {
    /**
     * As logcat prints it, e.g. "01-02 03:04:05.678".
     */
    public String date;
    public LogLevel level;
    public String tag;
    public String message;
}
