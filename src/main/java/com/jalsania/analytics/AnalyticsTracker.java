package com.jalsania.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * 页面信息追踪实体
 */
public abstract class AnalyticsTracker {
    /**
     * Stays null until setPageName receives a non-empty value.
     */
    protected String pageName;

    /**
     * 设置页面名称
     *
     * @param pageName 页面对应的key，或多个页面key参数拼接成的一个标识符
     */
    public void setPageName(String pageName) {
        // Null or empty names are ignored, so the previous name is kept.
        if (!TextUtils.isEmpty(pageName)) {
            this.pageName = pageName;
        }
    }

    /**
     * 当Activity请求页面Resume时会进行回调
     *
     * @param activity 当前的Activity
     * @param autoSeam 处理自动无缝统计
     * @param pageName 自定义的页面Key或标识符
     */
    public abstract void onActivityResume(Activity activity, boolean autoSeam,String pageName);

    /**
     * 当Activity请求页面Pause时会进行回调
     *
     * @param activity 当前的Activity
     * @param autoSeam 处理自动无缝统计
     * @param pageName 自定义的页面Key或标识符
     */
    public abstract void onActivityPause(Activity activity, boolean autoSeam,String pageName);

    /**
     * 手动进行页面开始的统计
     *
     * @param context  当前的Context
     * @param pageName 自定义的页面Key或标识符
     */
    public abstract void onPageStart(Context context,String pageName);

    /**
     * 手动进行页面结束的统计
     *
     * @param context  当前的Context
     * @param pageName 自定义的页面Key或标识符
     */
    public abstract void onPageEnd(Context context,String pageName);


    /**
     * 开发人员手动进行事件的统计
     *
     * @param context 当前的Context
     * @param eventId 事件Id
     */
    public abstract void onEvent(Context context,String eventId);

    /**
     * 开发人员手动进行事件的统计
     *
     * @param context   当前的Context
     * @param eventId   事件Id
     * @param extraInfo 附加的扩展信息，需保证不为空
     */
    public abstract void onEventWithParams(Context context,String eventId,Map<String,String> extraInfo);

    /**
     * 获取当前渠道
     *
     * @return 渠道
     */
    protected String getChannel() {
        // Reads the process-wide value, which is "unknow" until Analytics.init sets it. A subclass
        // calling this in its constructor sees the value at that moment.
        return ChannelHolder.getChannel();
    }

    @Override
    public boolean equals(Object obj) {
        // Trackers are equal when they have the same concrete class and the same pageName.
        // Analytics.addTracker uses this to reject duplicates.
        return obj == this || (obj.getClass().equals(getClass()) && TextUtils.equals(((AnalyticsTracker) obj).pageName, pageName));
    }
}
