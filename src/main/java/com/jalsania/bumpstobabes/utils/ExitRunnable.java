package com.jalsania.bumpstobabes.utils;

/**
* Runnable that terminates the process
 */
final class ExitRunnable implements Runnable {
    /**
     * Ends the process with status 0 without finishing activities.
     */
    @Override
    public void run() {
        System.exit(0);
    }
}
