/*
 * Runnable that, when run, makes a crash handler built from the manager's application context the
 * process-wide default for uncaught exceptions.
 */
package com.jalsania.logger;

import com.jalsania.logger.crash.CrashExceptionHandler;

class CrashHandlerInstaller implements Runnable {
    final LoggerManager manager;

    CrashHandlerInstaller(LoggerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(manager.context));
    }
}
