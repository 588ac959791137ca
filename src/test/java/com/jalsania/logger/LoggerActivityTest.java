/*
 * Checks the logger hub's net-log toggle against the net log manager singleton, whose state
 * carries over from step to step. It also checks that tapping the net row starts the net-log
 * viewer.
 */
package com.jalsania.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ToggleButton;

import com.jalsania.logger.entity.NetLogEntity;
import com.jalsania.logger.net.NetLogActivity;
import com.jalsania.logger.net.NetLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerActivityTest {

    /**
     * The net-log toggle takes effect at once and is kept for the next start, which restores it
     * both on the hub and in the manager; a row opens its viewer.
     */
    @Test
    public void netToggleIsKeptForTheNextStartAndRowsOpenTheirViewers() {
        // These steps leave the log empty and net logging off, so the toggle click is the only
        // thing that turns logging on.
        LoggerManager manager = LoggerManager.getInstance().setContext(RuntimeEnvironment.getApplication()).setEnabled(true);
        NetLogManager.getInstance().setEnabled(true);
        NetLogManager.getInstance().clear();
        NetLogManager.getInstance().setEnabled(false);
        LoggerActivity hub = Robolectric.setupActivity(LoggerActivity.class);
        ((ToggleButton) hub.findViewById(R.id.mNetToggle)).performClick();
        // The entry counts because the click turned logging on at once.
        manager.logNet(NetLogEntity.newResponseInstance(200, "www.shop.example/a", "", "", ""));
        assertEquals(1, NetLogManager.getInstance().filter("").size());

        // Net logging is switched off by hand, then the kept toggle is applied again as a new
        // start would. The second entry lands too, making two.
        NetLogManager.getInstance().setEnabled(false);
        manager.applyNetToggle();
        manager.logNet(NetLogEntity.newResponseInstance(200, "www.shop.example/b", "", "", ""));
        assertEquals(2, NetLogManager.getInstance().filter("").size());
        // A second hub reads the same kept toggle, so it starts checked.
        LoggerActivity again = Robolectric.setupActivity(LoggerActivity.class);
        assertTrue(((ToggleButton) again.findViewById(R.id.mNetToggle)).isChecked());

        again.findViewById(R.id.mViewNet).performClick();
        assertEquals(NetLogActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
