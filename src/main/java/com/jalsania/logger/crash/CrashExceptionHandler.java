package com.jalsania.logger.crash;

import android.content.Context;

import com.jalsania.logger.cache.CrashLogCache;
import com.jalsania.logger.entity.CrashLogEntity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes each uncaught exception to crash.json, then hands it to the handler that was the default
 * before, so the process still ends the way the system ends it.
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashExceptionHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashLogEntity.CrashItem item = new CrashLogEntity.CrashItem();
        item.time = System.currentTimeMillis();
        item.localizedMessage = throwable.getLocalizedMessage();
        item.cause = String.valueOf(throwable.getCause());
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        item.exception = trace.toString();
        new CrashLogCache(context).addItem(item);

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
