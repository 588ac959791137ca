/*
 * Persists the installed patch version in private SharedPreferences named after this class. Reads
 * default to 0, which the hot-fix code treats as no patch.
 */
package com.jalsania.bumpstobabes.patch;

import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;

public class PatchVersionStore
{
    private static final String prefsName = PatchVersionStore.class.getName();
    private static final SharedPreferences prefs = BumpsApplication.getInstance().getSharedPreferences(prefsName, 0);

    public static int getPatchVersion()
    {
        return prefs.getInt("key_patch_version", 0);
    }

    public static void setPatchVersion(int patchVersion)
    {
        // commit writes synchronously, so the version is stored before any restart that follows.
        prefs.edit().putInt("key_patch_version", patchVersion).commit();
    }
}
