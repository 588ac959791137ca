/*
 * Shows a countdown for a timed activity, driven by a RepeatingTimer that ticks every 1000 ms and
 * calls onTick, which recomputes the state from server time. setInfo starts or stops the timer.
 * refreshState hides the view outside the activity window and otherwise counts down to the start
 * or to the end. The three TextView fields are assigned by ItemDayDayGrabView_ after inflation and
 * must be set before the first tick. startTimer and stopTimer act only while running is true.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.DayDayGrabCountDownInfo;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.timer.RepeatingTimer;

public class ItemDayDayGrabView extends FrameLayout implements RepeatingTimer.TimerCallback {

    protected TextView activityNameView;
    protected TextView countingPreView;
    protected TextView countingView;

    private DayDayGrabCountDownInfo countDownInfo;
    /**
     * True while a window is being counted; it turns false on null info or once the window is
     * over, which makes startTimer and stopTimer do nothing.
     */
    private boolean running = false;
    private RepeatingTimer timer = new RepeatingTimer(1000L, this);

    public ItemDayDayGrabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemDayDayGrabView(Context context) {
        this(context, null);
    }

    public ItemDayDayGrabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setInfo(DayDayGrabCountDownInfo info) {
        if (info == null) {
            this.running = false;
            this.countDownInfo = null;
            timer.stop();
        } else {
            this.countDownInfo = info;
            this.running = true;
            timer.start();
        }
    }

    private boolean refreshState() {
        if (this.countDownInfo == null) {
            this.running = false;
            return running;
        }
        long currentTime = ServerTime.getInstance().currentMillis();
        // Hidden at or after endTime and at or before countdownTime; e.g. countdownTime=1000,
        // beginTime=5000, endTime=9000: t=800 hidden, t=3000 counts to begin, t=6000 counts to
        // end, t=9000 hidden.
        if (currentTime >= countDownInfo.endTime || currentTime <= countDownInfo.countdownTime) {
            this.setVisibility(View.GONE);
            running = false;
            return running;
        }
        this.setVisibility(View.VISIBLE);
        // Before beginTime the target is the start; from beginTime on it is the end, and the title
        // switches to match.
        boolean started = currentTime >= countDownInfo.beginTime;
        updateTitle(started);
        updateCountdown(currentTime, started ? countDownInfo.endTime : countDownInfo.beginTime);
        running = true;
        return running;
    }

    private void updateTitle(boolean started) {
        Context context = getContext();

        activityNameView.setText(countDownInfo.activityName);
        countingPreView.setText(context.getString(R.string.dayday_grab_counting_pre, context.getString(started ? R.string.end : R.string.start)));
    }

    private void updateCountdown(long server, long target) {
        long rest = target - server;
        // Splits the remaining ms by truncating division; e.g. rest=90061000 gives 1 day,
        // remainder 3661000 gives 1 hour, 61000 gives 1 minute, 1000 gives 1 second.
        long days = rest / (86400000);
        rest %= (86400000);
        long hours = rest / (3600000);
        rest %= (3600000);
        long mins = rest / (60000);
        rest %= (60000);
        long secs = rest / (1000);
        Context context = getContext();
        countingView.setText(context.getString(R.string.dayday_grab_counting, days, hours, mins, secs));
    }

    public void startTimer() {
        if (running) {
            timer.start();
        }
    }

    public void stopTimer() {
        if (running) {
            timer.stop();
        }
    }

    @Override
    public boolean onTick(RepeatingTimer repeatingTimer) {
        // The tick result is whatever refreshState reports as the running state.
        return refreshState();
    }
}
