/*
 * Feeds fixed logcat text through the log reader into the shared log handler. It then checks that
 * the logcat screen lists the parsed lines and filters them by the chosen minimum level.
 */
package com.jalsania.logger.logcat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.jalsania.logger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LogcatActivityTest {
    private static final String LOGCAT = "--------- beginning of main\n"
            + "01-02 03:04:05.678 D/CartManager( 1234): cart loaded\n"
            + "01-02 03:04:05.700 I/ActivityManager(  99): Displayed\n"
            + "01-02 03:04:06.001 E/NetClient( 1234): timeout\n";

    @Test
    public void showsLogLinesFromTheChosenLevelUp() {
        LogcatActivity activity = Robolectric.setupActivity(LogcatActivity.class);
        // The lines the logcat process would print, read as LogHandler reads them.
        new LogReader(new ByteArrayInputStream(LOGCAT.getBytes(StandardCharsets.UTF_8)), new DefaultLogger(),
                LogHandler.getInstance()).run();
        // Rows reach the list only after the main looper has run, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_loglevel_info));
        assertEquals(2, list.getAdapter().getItemCount());
        // Error keeps only the E line; this time the count needs the looper idled first.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_loglevel_error));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        TextView tag = list.getChildAt(0).findViewById(R.id.textTag);
        TextView message = list.getChildAt(0).findViewById(R.id.textMessage);
        // The tag shows as level letter, slash and tag, with the process id left out.
        assertEquals("E/NetClient", tag.getText().toString());
        assertEquals("timeout", message.getText().toString());
    }
}
