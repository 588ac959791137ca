package com.jalsania.analytics;

/**
 * 渠道信息持有类
 */
public class ChannelHolder {
    /**
     * Shared by all trackers; setChannel stores whatever it is given, including null.
     */
    protected static String channel = "unknow";

    /**
     * 设置渠道信息
     *
     * @param channel 渠道信息
     */
    public static void setChannel(String channel) {
        ChannelHolder.channel = channel;
    }

    /**
     * 获取当前渠道信息
     *
     * @return 渠道信息
     */
    public static String getChannel() {
        return channel;
    }
}
