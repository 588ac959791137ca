/*
 * Stores one boolean per key in the private LAUNCH_RECORD preferences file, so callers such as
 * UserDataView can tell whether a one-time event has already been marked.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;

public class LaunchRecordStore {

    private static SharedPreferences prefs;

    static {
        // Runs when the class first loads, so the application instance must already exist before
        // any method here is called.
        prefs = BumpsApplication.getInstance().getSharedPreferences("LAUNCH_RECORD", Context.MODE_PRIVATE);
    }

    public static boolean isRecorded(String key){
        return getRecorded(key);
    }

    public static void markRecorded(String key){
        setRecorded(key,true);
    }

    public static boolean getRecorded(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key,false);
    }

    public static void setRecorded(String key,boolean record) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key,record);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }
}
