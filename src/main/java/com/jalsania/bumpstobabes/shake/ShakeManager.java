/*
 * Detects a shake from accelerometer readings, vibrates, and reports it to registered
 * ShakeListener callbacks. getInstance returns a lazily created singleton. startShake registers
 * one ShakeEventListener per ShakeListener with the accelerometer, and stop unregisters them all
 * and calls each onStop. A detected shake calls stop, so startShake must be called again to detect
 * another. lastShakeTime is shared by all listeners of the manager.
 */
package com.jalsania.bumpstobabes.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 震动管理
 */
public class ShakeManager {
    private static ShakeManager instance;
    private static final Object LOCK = new Object();

    private SensorManager sensorManager;
    private Vibrator vibrator;

    private Map<ShakeListener, SensorEventListener> listeners = new HashMap<>();

    /**
     * Long.MAX_VALUE means no reading has been recorded yet, so the first over-threshold reading
     * only stores its timestamp; it is reset only when the singleton is created.
     */
    private long lastShakeTime = Long.MAX_VALUE;

    private ShakeManager() {
        // 禁止外部新建这个类
    }

    public static final ShakeManager getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ShakeManager();
                    instance.resetLastShake();
                }
            }
        }

        return instance;
    }

    private void resetLastShake() {
        lastShakeTime = Long.MAX_VALUE;
    }

    public void startShake(Context context, ShakeListener l) {
        // Overwritten on every call; all listeners use the services fetched most recently.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // A ShakeListener already in the map is not registered again.
        SensorEventListener listener = listeners.get(l);
        if (listener == null) {
            listener = new ShakeEventListener(this, l);
            listeners.put(l, listener);
            sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        } else {
            Log.d("RockService", "startRock() called with: " + "已经注册过了，无需重复注册");
        }
    }

    public void stop() {
        if (listeners != null) {
            for (Map.Entry<ShakeListener, SensorEventListener> entry : listeners.entrySet()) {
                sensorManager.unregisterListener(entry.getValue());
                // Each listener is told it stopped, whether or not it fired.
                entry.getKey().onStop();
            }
        }

        listeners.clear();
    }

    public interface ShakeListener {
        void onShake();
        void onStop();
    }

    /**
     * 震动监听类
     */
    public final class ShakeEventListener implements SensorEventListener {
        private ShakeManager manager;
        private ShakeListener l;

        public ShakeEventListener(ShakeManager manager, ShakeListener l) {
            this.manager = manager;
            this.l = l;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || event.values == null) {
                return;
            }

            if (event.values.length >= 3) {
                boolean shake = false;

                // 循环，查看是否发生震动
                for (int i = 0, axesCount = event.values.length >= 3 ? 3 : event.values.length; i < axesCount; i++) {
                    // A shake is any of the first three axis values above 17 in absolute value.
                    if (Math.abs(event.values[i]) > 17) {
                        shake = true;
                        break;
                    }
                }

                if (shake) {
                    // Needs an earlier over-threshold reading: at start, a reading at time t only
                    // stores t, and the next one after t fires. This value is not reset by stop,
                    // so after a later startShake the first qualifying reading can fire at once.
                    if (lastShakeTime < event.timestamp) {
                        // 触发震动
                        vibrator.vibrate(800);
                        l.onShake();
                        // Unregisters this listener and all others, so detection ends after one
                        // shake until startShake is called again.
                        manager.stop();
                    }

                    lastShakeTime = event.timestamp;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
