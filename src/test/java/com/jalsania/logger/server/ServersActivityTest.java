/*
 * Checks the logger's server screen. It lists two servers and marks the tapped one as chosen.
 * fetchServerConfig hands on the chosen server only while the server toggle preference is on. The
 * restart menu item schedules an alarm whose intent names the welcome screen.
 */
package com.jalsania.logger.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.R;
import com.jalsania.logger.entity.ServerEntity;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServersActivityTest {

    @Test
    public void chosenServerIsHandedOnWhenTheToggleIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty key means no server is chosen when the screen opens.
        PreferenceHelper.getInstance(app).putString("key_server", "");

        ServersActivity activity = Robolectric.setupActivity(ServersActivity.class);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(1).findViewById(R.id.mServerNameView);
        assertEquals("Name: babyshop", name.getText().toString());

        list.getChildAt(1).performClick();
        // The selected state is only drawn after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(1).findViewById(R.id.mViewCheckbox).isSelected());

        List<ServerEntity> loaded = new ArrayList<>();
        PreferenceHelper.getInstance(app).putBoolean("key_server_toggle", false);
        LoggerManager.getInstance().setContext(app).setEnabled(true).fetchServerConfig(loaded::add);
        // With the toggle off, the callback is never called.
        assertTrue(loaded.isEmpty());

        PreferenceHelper.getInstance(app).putBoolean("key_server_toggle", true);
        LoggerManager.getInstance().fetchServerConfig(loaded::add);
        // The server handed on is babyshop, the row tapped above.
        assertEquals("http://www.babyshop.example", loaded.get(0).mainDomain);
    }

    /**
     * "Restart now" schedules the app's launcher screen 100 ms ahead and ends the process (the
     * manifest targets the SDK the call was written for, where a PendingIntent needs no mutability flag).
     */
    @Test
    public void restartNowSchedulesTheLauncher() {
        ServersActivity activity = Robolectric.setupActivity(ServersActivity.class);
        MenuItem restart = shadowOf(activity).getOptionsMenu().getItem(0);
        assertEquals(activity.getString(com.jalsania.logger.LoggerResources.StringRes.server_restart_now), restart.getTitle().toString());
        activity.onOptionsItemSelected(restart);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm holds a PendingIntent; its shadow gives back the intent it was built from.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.jalsania.bumpstobabes.welcome.WelcomeActivity_", launch.getComponent().getClassName());
    }
}
