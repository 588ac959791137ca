/*
 * Tests the update check both ways by editing the server's release JSON in place. For the manual
 * check, its version code is set to 1, so the check must answer with the no-update toast and show
 * no prompt. The code is then restored, so the automatic check sees a newer release and shows the
 * reminder dialog with its feature rows. prompts() counts only shown dialogs that contain the
 * features layout, so other dialogs are not counted.
 */
package com.jalsania.bumpstobabes.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * On the version the server has as its latest, a check finds nothing to prompt for (a manual
     * one says so); a newer release makes the main screen's automatic check prompt with its new
     * features.
     */
    @Test
    public void newerVersionPromptsAndTheSameShowsNone() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        JSONObject release = HostApplication.server().release();
        int latest = release.getIntValue("vercode");
        release.put("vercode", 1); // this build's versionCode
        // The finally block restores the latest version code even if the wait fails, so the second
        // check and later tests see the original release.
        try {
            new UpdateChecker().check(activity, true);
            MainLooper.until("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            release.put("vercode", latest);
        }
        assertEquals(activity.getString(R.string.no_update), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prompts());

        new UpdateChecker().check(activity, false);
        MainLooper.until("the update prompt", () -> prompts() == 1);
        LinearLayout features = ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutUpdateRemindContent);
        assertEquals(2, features.getChildCount());
        assertEquals("购物车支持批量删除", ((TextView) features.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).getVisibility());
    }

    /**
     * Counts every dialog shown so far that holds the features list. The first check must leave
     * this at 0 and the second must raise it to exactly 1.
     */
    private static long prompts() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.findViewById(R.id.linearLayoutUpdateRemindContent) != null).count();
    }
}
