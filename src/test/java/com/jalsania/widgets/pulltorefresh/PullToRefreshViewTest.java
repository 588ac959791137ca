/*
 * Checks in Robolectric the refresh cycle of PullToRefreshView around an empty RecyclerView. A
 * pull past the trigger starts a refresh that lasts until setRefreshing(false), while a short pull
 * only springs back. Each call to pull builds a fresh activity and view, wires the refresh
 * listener and a RecordingUiHandler into the shared calls list, dispatches a hand-made drag and
 * idles the looper. Each test then compares the full order of UI and listener callbacks in one
 * list.
 */
package com.jalsania.widgets.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

    /**
     * The refresh listener and the UI handler both write here, so their callbacks interleave in
     * one order. JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** Pulls a list at its top down by the given distance, as the app's screens hold it. */
    private PullToRefreshView pull(int distance) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built as from code, with a null attribute set.
        PullToRefreshView view = new PullToRefreshView(activity, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new EmptyAdapter());
        view.addView(list);
        activity.setContentView(view);
        view.setOnRefreshListener(() -> calls.add("refresh"));
        view.setUIHandler(new RecordingUiHandler(calls));
        // Lets attach and layout run so the view has its size before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger starts at y 10 and moves in 20 px steps while the offset is at most the
        // distance. For 600 that is 30 moves, the last at y 600. For 50 it is moves at y 20, 40
        // and 60.
        for (int y = 10; y <= distance; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
        }
        // The up comes 50 ms after the nominal end, later than the last move. Its y is 10 plus the
        // distance: 610 for the long pull, 60 for the short one.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + distance + 50, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
        // A second of looper time lets the view settle, whether springing back or holding at the
        // refresh position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return view;
    }

    @Test
    public void pullPastTriggerRefreshesUntilOwnerEndsIt() {
        PullToRefreshView view = pull(600);
        // Prepare comes as the pull starts and begin once released past the trigger; only then is
        // the owner's refresh listener called.
        assertEquals(List.of("prepare", "begin", "refresh"), calls);
        assertTrue(view.isRefreshing());
        view.setRefreshing(false);
        // No idle runs between setRefreshing(false) and this check, so complete and reset are
        // expected within that call itself.
        assertEquals(List.of("prepare", "begin", "refresh", "complete", "reset"), calls);
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        PullToRefreshView view = pull(50);
        // A pull of 50 px gets prepare then reset, with neither begin nor refresh.
        assertEquals(List.of("prepare", "reset"), calls);
        assertFalse(view.isRefreshing());
    }

    /** A list with no rows: it sits at its top, so a pull goes on to the refresh view. */
    private static class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no items, RecyclerView asks for no view holders, so this return is not reached
            // in these tests.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    /**
     * Logs each of the four UI stages by a one-word name into the list it is given.
     */
    private static class RecordingUiHandler implements PullToRefreshView.RefreshUiHandler {
        final List<String> calls;

        RecordingUiHandler(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onRefreshReset() {
            calls.add("reset");
        }

        @Override
        public void onRefreshPrepare() {
            calls.add("prepare");
        }

        @Override
        public void onRefreshBegin() {
            calls.add("begin");
        }

        @Override
        public void onRefreshComplete() {
            calls.add("complete");
        }
    }
}
