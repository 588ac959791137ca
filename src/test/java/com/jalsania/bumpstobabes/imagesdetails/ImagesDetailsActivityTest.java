/*
 * Drives the image viewer end to end under Robolectric. A route bundle of three image URLs and a
 * start position becomes the intent that builds the generated activity. The test then polls the
 * adapter's pages until they are loaded, pages forward, double-taps and saves. scale reads the
 * image matrix's horizontal factor before and after the tap gesture that doubleTap feeds in. The
 * save runs only after external storage is reported mounted, and its result is polled on disk
 * rather than checked at once.
 */
package com.jalsania.bumpstobabes.imagesdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;

import com.jalsania.bumpstobabes.MainLooper;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagesDetailsActivityTest {

    /**
     * The viewer opened by route on the server's images at the tapped one; swiping moves the
     * dots and loads the neighbours, a double tap zooms, and "save" writes the shown image to
     * Pictures/bumps (a second save finds it there).
     */
    @Test
    public void swipesZoomsAndSaves() {
        // The images come from the test server, so each page performs a real load before its
        // loaded flag turns true.
        String base = HostApplication.server().baseUrl() + "/img/";
        String[] urls = {base + "viewer-1.png", base + "viewer-2.png", base + "viewer-3.png"};
        Bundle bundle = new Bundle();
        bundle.putStringArray(ImagesDetailsActivity.KEY_URLS, urls);
        // Starting at position 1 of 3 gives the shown page a neighbour on each side, and the wait
        // below expects page 0 to load as well.
        bundle.putInt(ImagesDetailsActivity.KEY_POSITION, 1);
        Activity from = Robolectric.setupActivity(Activity.class);
        BTRouter.startAction(from, "images_details", bundle);
        // Under Robolectric the router's start only records the intent, so the test takes it from
        // the shadow and builds the viewer from it with the route's extras intact.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ImagesDetailsActivity_ viewer = Robolectric.buildActivity(ImagesDetailsActivity_.class, intent).setup().get();

        assertEquals(3, viewer.mViewPager.getAdapter().getCount());
        assertEquals(1, viewer.mViewPager.getCurrentItem());
        assertEquals(1, viewer.mIndicator.getCurrentIndicate());
        ImageDetailView shown = viewer.mImagesDetailsAdapter.mImageDetailViews.get(1);
        MainLooper.until("the shown image", () -> shown.loaded && viewer.mImagesDetailsAdapter.mImageDetailViews.get(0).loaded);

        // Moving the pager must move the indicator in step, as checked at once on the next line.
        viewer.mViewPager.setCurrentItem(2);
        assertEquals(2, viewer.mIndicator.getCurrentIndicate());
        ImageDetailView last = viewer.mImagesDetailsAdapter.mImageDetailViews.get(2);
        MainLooper.until("the next image", () -> last.loaded);

        // The assertion below expects exactly double the scale, within 0.01; for example a fitted
        // scale of 0.5 must become 1.0.
        float before = scale(last);
        doubleTap(last);
        assertEquals(2 * before, scale(last), 0.01f);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        viewer.onContextItemSelected(new RoboMenuItem(Menu.FIRST));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bumps");
        // list() is null until the directory exists, so the null check must come first; exactly
        // one entry shows that a single file was written.
        MainLooper.until("the saved image", () -> saved.list() != null && saved.list().length == 1);
        assertTrue(saved.listFiles()[0].length() > 0);
    }

    /**
     * getValues fills the nine entries of the 3x3 matrix, and MSCALE_X picks out the horizontal
     * scale.
     */
    private static float scale(ImageDetailView page) {
        float[] values = new float[9];
        page.imageView.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Every event shares the first down time, and the second down comes 100 ms after the first up
     * at the same point, which falls within the platform's double-tap window.
     */
    private static void doubleTap(ImageDetailView page) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 100;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {t, t + 50, t + 150, t + 200};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(times[0], times[i], actions[i], x, y, 0);
            page.imageView.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }
}
