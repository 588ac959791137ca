package com.jalsania.logger.logcat;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one "logcat -v time" process for the whole app and brings its entries from the reading
 * thread to the listeners on the main thread.
 */
public class LogHandler extends Handler implements LogReader.LogListener {
    private static LogHandler instance;

    /**
     * Guarded by itself: LogItemNotifier walks it on the main thread.
     */
    final List<LogReader.LogListener> listeners = new ArrayList<>();
    private Process process;

    private LogHandler() {
        super(Looper.getMainLooper());
    }

    public static LogHandler getInstance() {
        if (instance == null) {
            synchronized (LogHandler.class) {
                if (instance == null) {
                    instance = new LogHandler();
                }
            }
        }
        return instance;
    }

    public void addListener(LogReader.LogListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(LogReader.LogListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Does nothing while a process is running already.
     */
    public synchronized void start() throws LoggerException {
        if (process != null) {
            return;
        }
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
        } catch (IOException e) {
            throw new LoggerException("logcat could not be started", e);
        }
        new Thread(new LogReader(process.getInputStream(), new DefaultLogger(), this), "logcat").start();
    }

    public synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    @Override
    public void onLogItemRead(LogItem logItem) {
        post(new LogItemNotifier(this, logItem));
    }
}
