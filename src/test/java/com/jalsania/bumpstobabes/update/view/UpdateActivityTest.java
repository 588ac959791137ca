package com.jalsania.bumpstobabes.update.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.update.ApkUtils;
import com.jalsania.bumpstobabes.update.UpdateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    /**
     * Confirming the update prompt opens the download screen, which fetches the package from the
     * server in three byte ranges, checks it against the MD5 of the check's answer, then asks the
     * system to install it.
     */
    @Test
    public void downloadsInChunksChecksAndInstalls() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new UpdateChecker().check(activity, true);
        MainLooper.until("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity_.class.getName(), route.getComponent().getClassName());
        int before = HostApplication.server().requests().size();

        UpdateActivity_ screen = Robolectric.buildActivity(UpdateActivity_.class, route).setup().get();
        Intent[] install = new Intent[1];
        MainLooper.until("the install intent", () -> (install[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        String path = install[0].getData().getPath();
        assertEquals(300 * 1024, new File(path).length());
        assertTrue(ApkUtils.checkMd5(path, route.getStringExtra("md5")));
        // the length first, whole, then one request per chunk
        assertEquals(4, HostApplication.server().requests().stream().skip(before)
                .filter(request -> request.path.equals("/download/bumps-1.1.apk")).count());
        assertEquals(3, HostApplication.server().requests().stream().skip(before)
                .filter(request -> request.header("range").startsWith("bytes=")).count());
    }

    /** A package whose MD5 differs from the expected one is not installed: a toast, and the screen closes. */
    @Test
    public void wrongMd5IsRefused() {
        Intent route = new Intent().putExtra("url", HostApplication.server().baseUrl() + "/download/bumps-1.1.apk")
                .putExtra("md5", "0123456789abcdef").putExtra("needForceUpgrade", "false");
        UpdateActivity_ screen = Robolectric.buildActivity(UpdateActivity_.class, route).setup().get();
        MainLooper.until("the check", screen::isFinishing);
        assertEquals(screen.getString(R.string.md5_check_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
