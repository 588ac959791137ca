/*
 * Stores the app's channel in private shared preferences and decides which value to keep.
 * saveChannel writes the result of resolveChannel, and getChannel reads it back, falling back to
 * "pc" when nothing is saved.
 */
package com.jalsania.bumpstobabes.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalsania.common.app.AppIdProvider;
import com.jalsania.bumpstobabes.application.BumpsApplication;

public class ChannelUtils {
    private static SharedPreferences prefs;

    static {
        // Runs on the first use of the class, so BumpsApplication.getInstance must already return
        // the application.
        prefs = BumpsApplication.getInstance().getSharedPreferences("appChannel", Context.MODE_PRIVATE);
    }

    public static String getChannel() {
        return prefs.getString("channel", "pc");
    }

    private static String getSavedChannel() {
        return prefs.getString("channel", "");
    }

    /**
     * 获取正确的渠道号
     */
    private static String resolveChannel() {
        String realChannel, channel = getSavedChannel();
        String packChannel = AppIdProvider.getChannel(BumpsApplication.getInstance());
        // A package channel other than "update" always wins. With "update", a saved channel is
        // kept, or "pc" is used when none is saved. Example: saved "abc" with package "update"
        // keeps "abc".
        if (TextUtils.isEmpty(channel)) {
            if (packChannel.equals("update")) {
                realChannel = "pc";
            } else {
                realChannel = packChannel;
            }
        } else {
            if (packChannel.equals("update")) {
                realChannel = channel;
            } else {
                realChannel = packChannel;
            }
        }
        return realChannel;
    }

    public static void saveChannel() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("channel", resolveChannel());
        // commit writes synchronously, so the value is stored before onCreate reads it back with
        // getChannel.
        editor.commit();
    }
}
