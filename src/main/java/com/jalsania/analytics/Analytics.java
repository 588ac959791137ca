/*
 * Fans every analytics call out to a static list of trackers, so app code calls one static method
 * and each registered tracker receives it. init stores the channel in ChannelHolder before
 * creating the trackers, because the UmengAnalyticsTracker constructor reads the channel through
 * getChannel. A shared map of global parameters, filled by putGlobalParam and removeGlobalParam,
 * is merged into every event. While that map is non-empty, plain onEvent calls take the
 * parameterised path. Page hooks use the context's class name when no page name is given.
 */
package com.jalsania.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.analytics.dc.DcAnalyticsTracker;
import com.jalsania.analytics.umeng.UmengAnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据追踪辅助类
 */
public class Analytics {
    /**
     * Registered trackers in order of addition; every dispatch loop walks this list, and only
     * addTracker changes it.
     */
    private static ArrayList<AnalyticsTracker> trackers = new ArrayList<>();
    /**
     * Key/value pairs attached to every event, for example the userId kept by UserUpdateListener.
     */
    private static HashMap<String, String> globalParams = new HashMap<>();

    /**
     * 进行统计框架的初始化
     *
     * @param context 当前的Application Context
     * @param channel 当前的渠道
     */
    public static void init(Context context, String channel) {
        // Must run before the trackers are built, because the UmengAnalyticsTracker constructor
        // passes getChannel() to its stats config.
        ChannelHolder.setChannel(channel);
        addTracker(new UmengAnalyticsTracker(context));
        addTracker(new DcAnalyticsTracker());
    }

    /**
     * 设置某个统计的页面明文
     *
     * @param pageKey  页面Id
     * @param trackerClass 当前的数据追踪者的类型
     */
    public static void setPageNameFor(String pageKey, Class trackerClass) {
        if (trackerClass != null && trackers != null) {
            for (AnalyticsTracker tracker : trackers) {
                // isInstance also matches subclasses; a null or empty pageKey is ignored by
                // AnalyticsTracker.setPageName, so the current name stays.
                if (trackerClass.isInstance(tracker)) {
                    tracker.setPageName(pageKey);
                }
            }
        }
    }

    /**
     * 增加新的数据追踪者
     *
     * @param tracker 要设置的追踪者
     */
    public static void addTracker(AnalyticsTracker tracker) {
        // contains relies on AnalyticsTracker.equals, which treats trackers of the same class with
        // the same page name as equal, so such a duplicate is not added.
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }


    /**
     * 数据收集：当Activity请求页面Resume时会进行回调
     *
     * @param activity 当前的Activity
     */
    public static void onActivityResume(Activity activity) {
        if (activity != null) {
            for (AnalyticsTracker tracker : trackers) {
                // autoSeam true with no page name: the Umeng tracker then only wraps the activity
                // lifecycle and records no page start of its own.
                tracker.onActivityResume(activity, true, null);
            }

            Log.d("DataCollection", "Log Activity Resume:" + activity.getClass().getSimpleName());
        }
    }

    /**
     * 数据收集：当Activity请求页面Pause时会进行回调
     *
     * @param activity 当前的Activity
     */
    public static void onActivityPause(Activity activity) {
        if (activity != null) {
            for (AnalyticsTracker tracker : trackers) {
                tracker.onActivityPause(activity, true, null);
            }

            Log.d("DataCollection", "Log Activity Pause:" + activity.getClass().getSimpleName());
        }
    }

    /**
     * 开发人员手动进行页面的统计
     *
     * @param context  当前的Context
     * @param pageName 自定义的页面Key或标识符
     */
    public static void onPageStart(Context context, String pageName) {
        if (context != null) {
            if (pageName == null || pageName.equals("")) {
                // Fallback name: a context of class MainActivity yields "MainActivity". onPageEnd
                // applies the same rule, so an unnamed start and end pair up for the same context
                // class.
                pageName = context.getClass().getSimpleName();
            }
            for (AnalyticsTracker tracker : trackers) {
                tracker.onPageStart(context, pageName);
            }
            Log.d("DataCollection", "Log Page Start:" + pageName);
        }
    }

    /**
     * 开发人员手动进行页面的统计
     *
     * @param context  当前的Context
     * @param pageName 自定义的页面Key或标识符
     */
    public static void onPageEnd(Context context, String pageName) {
        if (context != null) {
            if (pageName == null || pageName.equals("")) {
                pageName = context.getClass().getSimpleName();
            }
            for (AnalyticsTracker tracker : trackers) {
                tracker.onPageEnd(context, pageName);
            }
            Log.d("DataCollection", "Log Page End:" + pageName);
        }
    }

    /**
     * 开发人员手动进行事件的统计
     *
     * @param context 当前的Context
     * @param eventId 事件Id
     */
    public static void onEvent(Context context, String eventId) {
        if (!globalParams.isEmpty()) {
            // Global parameters present: the event goes through the map path with globalParams as
            // the extra info, so each tracker's onEventWithParams receives it instead of onEvent.
            onEventWithParams(context, eventId, globalParams);
        } else {
            for (AnalyticsTracker tracker : trackers) {
                tracker.onEvent(context, eventId);
            }
            Log.d("DataCollection", "Log Event ID:" + eventId);
        }
    }

    /**
     * 开发人员手动进行事件的统计
     *
     * @param context   当前的Context
     * @param eventId   事件Id
     * @param extraInfo 附加的扩展信息，需保证不为空
     */
    public static void onEventWithParams(Context context, String eventId, Map<String, String> extraInfo) {
        // Copied so that neither the caller's map nor globalParams is changed by the merge or the
        // value rewrite below. extraInfo must not be null, because the HashMap copy constructor
        // throws on null.
        Map<String, String> allParams = new HashMap<>(extraInfo);
        // putAll runs last, so a global value replaces an extra value that has the same key.
        if (!globalParams.isEmpty())
            allParams.putAll(globalParams);
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            // Null or empty values become "": for extra {a:"1", b:null} and global {userId:"7"},
            // the trackers get {a:"1", b:"", userId:"7"}.
            if (TextUtils.isEmpty(entry.getValue()))
                entry.setValue("");
        }
        for (AnalyticsTracker tracker : trackers) {
            tracker.onEventWithParams(context, eventId, allParams);
        }
        Log.d("DataCollection", "Log Event ID:" + eventId);
    }

    /**
     * The entry stays until it is removed and is added to every later event.
     */
    public static void putGlobalParam(String key, String value) {
        globalParams.put(key, value);
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public static String removeGlobalParam(String key) {
        return globalParams.remove(key);
    }
}
