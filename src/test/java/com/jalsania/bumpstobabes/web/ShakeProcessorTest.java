/*
 * Adds an accelerometer to the shadow sensor manager, opens the shake game page, and sends sensor
 * events straight to the registered listeners. The page's answers are read from RecordingWebView's
 * list of loads: type 0 once the page opens, then types 2 and 3 after the shakes.
 */
package com.jalsania.bumpstobabes.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class ShakeProcessorTest {

    /**
     * The shake game's openShake call is answered "listening"; a hard shake after an earlier one
     * is answered "shaken", then "stopped"; a soft move is not a shake.
     */
    @Test
    public void reportsAShakeToThePage() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before the page opens, so the listener registered for the page's openShake call
        // finds an accelerometer.
        shadowOf(sensors).addSensor(accelerometer);

        WebActivity game = WebPages.open(WebActivity.class, "web", "url", WebPages.base() + "/web/shake.html");
        BTWebView view = WebPages.fragment(game).mWebView;
        WebPages.show(view);
        // Idling runs the main-looper tasks queued by the page's call, so its answer is in the
        // list before the check.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> loaded = WebPages.shadow(view).loaded;
        assertEquals("javascript:game.onShake({\"type\":0});", loaded.get(loaded.size() - 1));

        // Only loads made after this index are compared, which keeps the opening answer out of the
        // expected list.
        int before = loaded.size();
        // The reading of 5 on x is the soft move and must add nothing. The two readings of 20, at
        // timestamps 2000 and 3000, must produce exactly the type 2 and type 3 answers.
        shake(sensors, accelerometer, 5f, 1_000L);
        shake(sensors, accelerometer, 20f, 2_000L);
        shake(sensors, accelerometer, 20f, 3_000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("javascript:game.onShake({\"type\":2});", "javascript:game.onShake({\"type\":3});"),
                loaded.subList(before, loaded.size()));
    }

    /**
     * Gravity stays fixed at 9.8 on z, so only x changes between events; each event goes to every
     * listener currently registered on the manager.
     */
    private static void shake(SensorManager sensors, Sensor sensor, float x, long time) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {x, 0f, 9.8f}).setTimestamp(time).build());
    }
}
