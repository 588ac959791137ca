/*
 * Keeps a process-wide estimate of server time as an offset added to the device clock. syncTime
 * sends at most one "/time.json" request at a time, and TimeRequestCallback writes offsetMillis
 * and clears requesting through package access when the request returns. needsSync combines the
 * stale flag with a zero offset.
 */
package com.jalsania.bumpstobabes.servertime;

import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.Calendar;

/**
 * 负责从服务端校正时间<br/>
 * 1> 当服务器返回服务端时间时，将服务端时间与本地时间之差存入offsetMillis<br/>
 * 2> 初始时，offsetMillis=0<br/>
 * 3> 当offsetMillis 加上本地当前时间后，应得到服务器时间<br/>
 */
public class ServerTime {
    private static ServerTime instance = new ServerTime();

    long offsetMillis = 0L;

    boolean requesting;

    /**
     * Starts true so the first needsSync() call reports that a sync is due.
     */
    private boolean stale = true;

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return instance;
    }

    public void syncTime() {
        if (!requesting) {
            // stale is cleared when the request is sent, not when it succeeds. A failed sync
            // therefore keeps needsSync true only while the offset is still 0.
            stale = false;
            requesting = true;
            RequestClient.get("/time.json", new TimeRequestCallback(this));
        }
    }

    public long getOffsetMillis() {
        return offsetMillis;
    }

    public long currentMillis() {
        // For example, a device time of 9,200 ms with an offset of 800 gives 10,000 ms; with an
        // offset of 0 this is plain device time.
        return Calendar.getInstance().getTimeInMillis() + offsetMillis;
    }

    public long now() {
        return currentMillis();
    }

    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentMillis());
        return c;
    }

    public boolean needsSync() {
        return stale || offsetMillis == 0L;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }
}
