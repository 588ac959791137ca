/*
 * Stand-in for the AndFix native hot-fix patch manager. It applies no patch: there is none to load or remove,
 * and adding one fails with an IOException, which HotFixManager treats as a patch not applied.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.IOException;

public class PatchManager {

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        throw new IOException("native hot-fix is not available: patch not applied");
    }

    public void removeAllPatch() {
    }
}
