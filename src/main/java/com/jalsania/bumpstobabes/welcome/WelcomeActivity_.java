package com.jalsania.bumpstobabes.welcome;

import org.androidannotations.api.UiThreadExecutor;

/**
 * The launcher activity: WelcomeActivity with its two @UiThread steps run the AndroidAnnotations
 * way (no annotation processor runs here). Each step is posted to the main thread after a delay,
 * which gives the start-page request and its images the time to arrive: gotoLauncherActivity
 * after the splash time, then, while the images are neither loaded nor known to be absent,
 * gotoMainActivity after one more wait. The annotations name no delay and nothing else in the
 * code gives one; without a delay the images could never be in before the first step, and the
 * launcher operation page would never open, so the two waits here are this port's choice. The
 * welcome screen has no layout and binds no views.
 */
public final class WelcomeActivity_ extends WelcomeActivity {

    /** How long the welcome screen shows before it moves on. */
    static final long LAUNCHER_DELAY_MILLIS = 2000L;

    /** The extra wait for start-page images still loading when the splash time is over. */
    static final long MAIN_DELAY_MILLIS = 1000L;

    @Override
    protected void gotoLauncherActivity() {
        UiThreadExecutor.runTask("", new LauncherActivityRunnable(this), LAUNCHER_DELAY_MILLIS);
    }

    @Override
    protected void gotoMainActivity() {
        UiThreadExecutor.runTask("", new MainActivityRunnable(this), MAIN_DELAY_MILLIS);
    }

    /**
     * Let the posted tasks reach the base class bodies without being posted again.
     */
    static void superGotoLauncherActivity(WelcomeActivity_ activity) {
        activity.runGotoLauncherActivity();
    }

    static void superGotoMainActivity(WelcomeActivity_ activity) {
        activity.runGotoMainActivity();
    }

    private void runGotoLauncherActivity() {
        super.gotoLauncherActivity();
    }

    private void runGotoMainActivity() {
        super.gotoMainActivity();
    }
}
