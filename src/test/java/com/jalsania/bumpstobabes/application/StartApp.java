package com.jalsania.bumpstobabes.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.main.MainActivity_;
import com.jalsania.bumpstobabes.utils.image.FrescoInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command, {@code mvn -B test -Dtest=StartApp} (the normal test run leaves it
 * out: its name is not a test's). Robolectric hosts the app as in the tests (HostApplication: the
 * shop server replacement on a loopback port, the app's domain setting on it), and this class
 * plays the device: it launches the activity of the manifest's MAIN/LAUNCHER filter and lets the
 * app's clock run with the wall clock, so the app's own classes take each step of the start chain.
 * Of each screen reached it saves a PNG under target/start/ and prints the texts shown. Where a
 * screen hands over to a route not in the build yet, it prints the route and stops there; a
 * screen that waits for the user ends the run, and the app is started a second time from the
 * launcher, as its user would start it again. On the main screen it taps each of the five tabs as a
 * user would, and saves and prints each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final long STEP_MILLIS = 20;
    /** A screen's picture is taken once it has shown this long, or when it is left before. */
    private static final long SETTLE_MILLIS = 1500;
    /** Longer than any screen of the start chain shows by itself: after it, the screen waits for the user. */
    private static final long USER_WAIT_MILLIS = 8000;
    private static final Pattern NOT_IN_BUILD = Pattern.compile("actionName=(\\w+) not registered !");

    private final File out = new File("target/start");
    private final Application app = RuntimeEnvironment.getApplication();
    private int screens;

    @Test
    public void start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        out.mkdirs();
        javaOnlyFresco();
        System.out.println("Shop server replacement: " + HostApplication.server().baseUrl());
        for (int start = 1; start <= 2; start++) {
            System.out.println("Start " + start + ": " + launcher.getComponent().getClassName() + " (MAIN/LAUNCHER)");
            Intent next = launcher;
            while (next != null) {
                next = show(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        }
    }

    /**
     * Fresco keeps downloaded images in native memory chunks, whose library is built for Android
     * ABIs only and so is not on this host: images would be fetched but never shown. The host
     * starts Fresco again as FrescoInitializer does, with Java memory chunks and no native code.
     */
    private void javaOnlyFresco() {
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setNetworkFetcher(new FrescoInitializer.ExecutorNetworkFetcher())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    /** Runs one screen until it starts another (returned) or finishes or waits for the user (null). */
    private Intent show(Class<? extends Activity> type, Intent intent) throws IOException {
        int routed = ShadowLog.getLogsForTag("ActivityRouterProcessor").size();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity screen = controller.get();
        String name = type.getSimpleName();
        boolean saved = false;
        Bitmap frame = null;
        for (long shown = 0; ; shown += STEP_MILLIS) {
            pause();
            frame = draw(screen, frame);
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean leaving = next != null || screen.isFinishing();
            if (!saved && (leaving || shown >= SETTLE_MILLIS)) {
                save(screen, frame, ++screens + "-" + name);
                saved = true;
                if (screen instanceof MainActivity_) {
                    tapTabs(screen);
                    System.out.println("  " + name + " waits for the user");
                    return null;
                }
            }
            if (screen.isFinishing()) {
                controller.pause().stop().destroy();
            }
            if (next != null) {
                System.out.println("  " + name + " starts " + next.getComponent().getClassName());
                return next;
            }
            if (screen.isFinishing()) {
                List<String> routes = notInBuild(routed);
                System.out.println("  " + name + (routes.isEmpty() ? " finishes"
                        : " hands over to route " + routes + ", not in the build yet: the start chain stops here"));
                return null;
            }
            if (shown >= USER_WAIT_MILLIS) {
                System.out.println("  " + name + " waits for the user");
                return null;
            }
        }
    }

    /** Each tab of the main screen, tapped as a user would, shown for a while, then saved and printed. */
    private void tapTabs(Activity main) throws IOException {
        int[] tabs = {R.id.frameLayoutHome, R.id.frameLayoutCategory, R.id.relativeLayoutWiki, R.id.frameLayoutCart,
                R.id.relativeLayoutUser};
        String[] names = {"home", "category", "knowledge", "cart", "user"};
        Bitmap frame = null;
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            for (long shown = 0; shown < SETTLE_MILLIS; shown += STEP_MILLIS) {
                pause();
                frame = draw(main, frame);
            }
            save(main, frame, ++screens + "-MainActivity_-" + names[i]);
        }
    }

    /** The wall clock and the app's clock move on together, so the server's answers come in time. */
    private static void pause() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
    }

    /** Draws the screen as the display would, a frame each step, so fades and the like move on. */
    private static Bitmap draw(Activity screen, Bitmap frame) {
        View window = screen.getWindow().getDecorView();
        if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
            frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(0);
        window.draw(new Canvas(frame));
        return frame;
    }

    private void save(Activity screen, Bitmap frame, String name) throws IOException {
        File file = new File(out, name + ".png");
        try (OutputStream stream = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen " + name + ": " + file.getPath() + ", texts " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The routes the app asked for since the screen started that the route table does not hold. */
    private static List<String> notInBuild(int from) {
        List<String> routes = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ActivityRouterProcessor");
        for (ShadowLog.LogItem log : logs.subList(from, logs.size())) {
            Matcher matcher = NOT_IN_BUILD.matcher(log.msg);
            if (matcher.matches() && !routes.contains(matcher.group(1))) {
                routes.add(matcher.group(1));
            }
        }
        return routes;
    }
}
