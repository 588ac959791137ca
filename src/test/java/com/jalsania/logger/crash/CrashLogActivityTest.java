/*
 * Installs the logger's crash handler as the default handler for uncaught exceptions, then lets an
 * exception escape a plain thread so that it gets recorded. It then checks that the crash screen
 * lists the record with its message, cause and stack trace.
 */
package com.jalsania.logger.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrashLogActivityTest {

    @Test
    public void uncaughtExceptionIsListedOnTheCrashScreen() throws Exception {
        // Saved here and put back in finally, so later tests do not run with the logger's handler
        // as the process default.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            LoggerManager.getInstance().setContext(RuntimeEnvironment.getApplication()).setEnabled(true).installCrashHandler();
            // The handler is set on the logger's worker looper.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Idling every looper, the worker's included, makes the handler be in place before
                // the thread throws.
                shadowOf(looper).idle();
            }
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom", new RuntimeException("root"));
            });
            thread.start();
            // join returns only after the thread has died, and its uncaught handler has run by
            // then, so the record exists before the screen opens.
            thread.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        CrashLogActivity activity = Robolectric.setupActivity(CrashLogActivity.class);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView message = list.getChildAt(0).findViewById(R.id.mMessageView);
        TextView cause = list.getChildAt(0).findViewById(R.id.mCauseView);
        TextView trace = list.getChildAt(0).findViewById(R.id.mExceptionView);
        assertEquals("LocalizedMessage:boom", message.getText().toString());
        // The cause row is "Cause:" followed by the cause's toString.
        assertEquals("Cause:java.lang.RuntimeException: root", cause.getText().toString());
        // The trace begins with the top exception's toString, its cause following later.
        assertTrue(trace.getText().toString().startsWith("java.lang.IllegalStateException: boom"));
    }
}
