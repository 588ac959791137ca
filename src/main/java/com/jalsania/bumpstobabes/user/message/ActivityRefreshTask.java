/*
 * Runnable that, when run, calls the message activity's static refresh method with the activity it
 * was given.
 */
package com.jalsania.bumpstobabes.user.message;

class ActivityRefreshTask implements Runnable {
    final MessageActivity_ activity;

    ActivityRefreshTask(MessageActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageActivity_.refreshActivity(activity);
    }
}
