/*
 * Stores boolean flags by name in the private oper_floor preferences file, which is opened once
 * when the class loads.
 */
package com.jalsania.bumpstobabes.home.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;

public class FloorPreferences {

    private static SharedPreferences prefs = BumpsApplication.getInstance().getSharedPreferences("oper_floor", Context.MODE_PRIVATE);

    /**
     * status is unboxed for putBoolean, so it must not be null; commit writes synchronously.
     */
    public static void putFlag(String sortName,Boolean status){
        prefs.edit().putBoolean(sortName,status).commit();
    }

    public static boolean getFlag(String sortName,boolean defaultValue){
        return prefs.getBoolean(sortName,defaultValue);
    }
}
