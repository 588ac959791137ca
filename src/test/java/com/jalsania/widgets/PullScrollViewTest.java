/*
 * Checks in Robolectric that pulling the scroll view down at its top stretches the registered
 * header view, reports the drag as accepted once it passes a threshold, and springs the header
 * back after release. The content is a 200 px header above a 2000 px filler, and the drag is a
 * hand-made stream of touch events. RecordingDragListener turns each callback into text, so the
 * whole order of callbacks is compared in one assert.
 */
package com.jalsania.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullScrollViewTest {

    @Test
    public void pulledHeaderIsAcceptedPastThresholdAndSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullScrollView scrollView = new PullScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View header = new View(activity);
        content.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        // The 2000 px filler makes the content much taller than the header, as on a scrolling
        // page.
        content.addView(new View(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2000));
        scrollView.addView(content);
        activity.setContentView(scrollView);
        List<String> calls = new ArrayList<>();
        scrollView.setHeaderView(header);
        scrollView.setOnDragListener(new RecordingDragListener(calls));
        // Lets layout run so the header has its 200 px height before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();

        // Every event shares down time t, and each event's time adds its y value in milliseconds,
        // so the moves come 20 ms apart.
        long t = SystemClock.uptimeMillis();
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves, at y 30, 50 and so on up to 210, after the down at y 10.
        for (int y = 30; y <= 210; y += 20) {
            scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Half of the 180 px pulled after the drag began stretches the 200 px header.
        assertEquals(290, header.getLayoutParams().height);
        // The finger lifts at y 210, the same point as the last move, so the release adds no extra
        // pull.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 210, 0));
        // A second of looper time lets the spring-back animation and any posted callbacks finish
        // before the final checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Expected order: first a state change not yet accepted, then accepted once past the
        // threshold, then a finish that is accepted. All three come with tail false.
        assertEquals(List.of("state header false", "state header true", "finished header true"), calls);
        assertEquals(200, header.getLayoutParams().height);
    }

    /**
     * Logs state and finish callbacks as strings such as "state header true"; scroll changes are
     * not logged.
     */
    private static class RecordingDragListener implements PullScrollView.OnDragListener {
        final List<String> calls;

        RecordingDragListener(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onDragStateChanged(boolean tail, boolean accepted) {
            calls.add("state " + (tail ? "tail " : "header ") + accepted);
        }

        @Override
        public void onDragFinished(boolean tail, boolean accepted) {
            calls.add("finished " + (tail ? "tail " : "header ") + accepted);
        }

        @Override
        public void onHeaderScrollChanged(int scrollY) {
        }
    }
}
