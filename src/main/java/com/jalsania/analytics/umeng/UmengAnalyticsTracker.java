/*
 * Adapts the tracker interface to StatsAgent. The constructor configures and initialises the
 * agent, the lifecycle hooks wrap the agent's resume and pause, and page and event calls pass
 * straight through. setPageName stores the name and then hands the stored value to
 * StatsConfig.setAppKey.
 */
package com.jalsania.analytics.umeng;

import android.app.Activity;
import android.content.Context;

import com.jalsania.analytics.AnalyticsTracker;
import com.stats.agent.StatsAgent;
import com.stats.agent.StatsConfig;

import java.util.Map;

/**
 * 友盟数据追踪辅助类
 */
public class UmengAnalyticsTracker extends AnalyticsTracker {

    public UmengAnalyticsTracker(Context context) {
        // The channel must already be set in ChannelHolder, as Analytics.init does before
        // constructing this tracker.
        StatsConfig.setChannel(getChannel());
        StatsAgent.init(context);
        StatsAgent.setActivityTracking(false);
        StatsAgent.setDebugMode(false);
    }

    @Override
    public void setPageName(String pageName) {
        super.setPageName(pageName);
        // Uses this.pageName rather than the argument, so an empty argument sends the previously
        // stored value again.
        StatsConfig.setAppKey(null, this.pageName);
    }

    @Override
    public void onActivityResume(Activity activity, boolean autoSeam, String pageName) {
        // 实现无缝统计
        StatsAgent.onResume(activity);
        if (!autoSeam) {
           // With autoSeam false, the page start is recorded after the agent's resume. In
           // onActivityPause the page end comes before the agent's pause, so the page span sits
           // inside the resume/pause span.
           onPageStart(activity, pageName);
        }
    }

    @Override
    public void onActivityPause(Activity activity, boolean autoSeam, String pageName) {
        // 实现无缝统计
        if (!autoSeam) {
            onPageEnd(activity, pageName);
        }
        StatsAgent.onPause(activity);
    }

    @Override
    public void onPageStart(Context context, String pageName) {
        StatsAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(Context context, String pageName) {
        StatsAgent.onPageEnd(pageName);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        StatsAgent.onEvent(context, eventId);
    }

    @Override
    public void onEventWithParams(Context context, String eventId, Map<String, String> extraInfo) {
        StatsAgent.onEvent(context, eventId, extraInfo);
    }
}
