/*
 * Runnable posted by requestShowLoadingDialog; when it runs, it raises the spinner count on
 * whichever activity is current, or does nothing if none is.
 */
package com.jalsania.bumpstobabes.base;

import android.util.Log;

final class ShowLoadingTask implements Runnable {

    final CharSequence sequence;

    ShowLoadingTask(CharSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public void run() {
        Log.d("BaseActivity", "show loading dialog !");
        if (BaseActivity.mCurrentActivity != null) {
            BaseActivity.mCurrentActivity.requestShowLoading(sequence);
        }
    }
}
