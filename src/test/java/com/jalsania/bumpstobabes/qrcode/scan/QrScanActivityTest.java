/*
 * Covers the two outcomes of the scan page after decoding a text. Either the server's answer opens
 * an action and the page finishes, or the server cannot read the code and the page stays and shows
 * a toast. openScanner reaches the page the way the app does: it routes "qr_scan_page" from a
 * plain activity and builds the scanner from the intent the router started, so the route and its
 * extras are exercised too.
 */
package com.jalsania.bumpstobabes.qrcode.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.feature.FeatureActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class QrScanActivityTest {

    private QrScanActivity openScanner() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(activity, "qr_scan_page");
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), route.getComponent().getClassName());
        return Robolectric.buildActivity(QrScanActivity.class, route).setup().get();
    }

    /** A scanned text goes to the server, whose answer's action opens, and the scanner closes. */
    @Test
    public void scannedTextOpensTheServersAction() {
        QrScanActivity scanner = openScanner();
        scanner.decode("bumps://feature");
        MainLooper.until("the scan's answer", scanner::isFinishing);

        // The newest request in the server's log is taken as the scan's. It is read only after the
        // scanner has finished, so the scan request has already arrived.
        HttpRequest sent = HostApplication.server().requests().get(HostApplication.server().requests().size() - 1);
        assertEquals("/scan.json", sent.path);
        assertEquals("bumps://feature", sent.param("qrString"));
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(FeatureActivity_.class.getName(), opened.getComponent().getClassName());
    }

    /** A code the server can't read is shown as its message, and the scanner stays for another try. */
    @Test
    public void unreadableCodeIsToldAndScannerStays() {
        QrScanActivity scanner = openScanner();
        // A single space stands for a code the server can't read. Here the test waits for the
        // failure toast rather than for the page to finish.
        scanner.decode(" ");
        MainLooper.until("the failure toast", () -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
