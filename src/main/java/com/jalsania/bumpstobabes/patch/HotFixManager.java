/*
 * Runs the hot-fix cycle on the device. Once register() is called, each activity resume event
 * fetches the patch config when the "hotfix" config is open. The reply may roll back the installed
 * patch, start a download, or both. A downloaded zip is extracted and verified, then applied
 * through the PatchManager library in a task posted to the main looper. The installed patch
 * version is kept in PatchVersionStore, where 0 means none. Rollbacks and failures may end with a
 * toast and an app restart. loadPreviousPatch reloads earlier patches at startup.
 */
package com.jalsania.bumpstobabes.patch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.PatchConfigInfo;
import com.jalsania.bumpstobabes.entity.PatchInfo;
import com.jalsania.bumpstobabes.entity.config.HotFixConfig;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * 热修复功能管理者
 */
public class HotFixManager {
    /**
     * Created lazily on the first getInstance call. The context from that first call decides which
     * application context is kept.
     */
    private static HotFixManager instance;
    Context context;
    private PatchFetcher fetcher;
    private PatchManager patchManager;

    public static HotFixManager getInstance(Context context)
    {
        if (instance == null) {
            instance = new HotFixManager(context);
        }
        return instance;
    }

    private HotFixManager(Context context)
    {
        // The application context is stored so the long-lived singleton does not keep the caller's
        // activity reachable.
        this.context = context.getApplicationContext();
        fetcher = new PatchFetcher();
        patchManager = new PatchManager(context);
        patchManager.init("3.4.0");
    }

    public void register()
    {
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers BaseActivity.ResumeEvent here by method name after register(). The patch
     * config is therefore re-checked every time the app returns to the foreground.
     */
    public void onEvent(BaseActivity.ResumeEvent resumeEvent)
    {
        if (isHotFixEnabled()) {
            Log.d("patchManager", "app back to foreground, requestPatchInfo");
            requestPatchInfo();
        }
    }

    private boolean isHotFixEnabled()
    {
        // Falls back to a default HotFixConfig when no "hotfix" entry exists. Its isOpen flag
        // gates both fetching and loading.
        HotFixConfig hotFixConfig = ConfigManager.getInstance().getObject("hotfix", HotFixConfig.class, new HotFixConfig());
        return hotFixConfig.isOpen;
    }

    public void loadPreviousPatch()
    {
        if (isHotFixEnabled()) {
            try {
                Log.d("patchManager", "load previous patch, version is " + PatchVersionStore.getPatchVersion());
                // Any failure is logged and swallowed, so a broken stored patch does not stop the
                // app from starting.
                patchManager.loadPatch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestPatchInfo()
    {
        // The request runs asynchronously. Its result returns through PatchConfigListener to
        // handlePatchConfig, and fetch failures are dropped there.
        fetcher.fetchPatchInfo(new PatchConfigListener(this));
    }

    void handlePatchConfig(PatchConfigInfo patchConfig)
    {
        if (patchConfig == null) {
            Log.d("patchManager", "patch config info is null, return");
            return;
        }
        // Rolling back and re-installing the same version would loop. For example, with
        // validPatching version 7 and needRollBackPatchVersion 7, nothing is done.
        if (patchConfig.validPatching != null && patchConfig.validPatching.patchingVersion == patchConfig.needRollBackPatchVersion) {
            Log.d("patchManager", "roll back patch version is same as new patch version, return");
            return;
        }
        // Example: installed version 5 and rollback version 5 remove every patch and store 0. A
        // validPatching version of 7 then differs from 0, so version 7 is downloaded with rollBack
        // true.
        boolean rollBack = PatchVersionStore.getPatchVersion() == patchConfig.needRollBackPatchVersion;
        if (rollBack) {
            Log.d("patchManager", "roll back current patch, version is " + patchConfig.needRollBackPatchVersion);
            patchManager.removeAllPatch();
            // The PatchManager version string is rewritten after removing patches, the same step
            // applyPatch takes.
            recordPatchVersion();
            PatchVersionStore.setPatchVersion(0);
        }
        // This compares against the version that may just have been reset to 0. After a rollback,
        // any valid patch therefore counts as new.
        if (patchConfig.validPatching != null && patchConfig.validPatching.patchingVersion != PatchVersionStore.getPatchVersion()) {
            Log.d("patchManager", "has new patch, download, url is + " + patchConfig.validPatching.downloadUrl);
            fetcher.downloadPatch(patchConfig.validPatching.downloadUrl, context, new DownloadCallbackImpl(this, patchConfig, rollBack));
            return;
        }
        // Reached when there is nothing to download. The app restarts only if a rollback happened
        // here and the config asks for it, so code from the removed patch stops running.
        showToastAndRestart((rollBack && patchConfig.needRestart4RollBack), context.getString(R.string.invalid_patch_toast), "need restart for invalid patch, restart");
    }

    void handleDownloadedPatch(String patchFilePath, PatchInfo newPatch, boolean needRestart4RollBack)
    {
        // extract never returns null. A missing key or script entry, or an extraction error,
        // leaves that field null, and the check below catches it.
        PatchPackage pkg = PatchExtractor.extract(patchFilePath);
        if (pkg.key != null && pkg.scriptPath != null) {
            if (!PatchVerifier.verifyPatch(pkg)) {
                Log.d("patchManager", "verity fail, return");
                showToastAndRestart(needRestart4RollBack, context.getString(R.string.invalid_patch_toast), "after verify fail, need restart for invalid patch, restart");
                return;
            }
            // Posting to the main looper makes addPatch and any restart run on the main thread,
            // whichever thread delivered the download callback.
            new Handler(context.getMainLooper()).post(new ApplyPatchTask(this, newPatch, pkg, needRestart4RollBack));
            return;
        }
        Log.d("patchManager", "encrypted md5 is null or patch file is null, return");
        showToastAndRestart(needRestart4RollBack, context.getString(R.string.invalid_patch_toast), "after value null, need restart for invalid patch, restart");
    }

    public void applyPatch(PatchInfo newPatch, PatchPackage pkg, boolean needRestart4RollBack)
    {
        boolean success = false;
        try {
            Log.d("patchManager", "applying patch immediately, version is " + newPatch.patchingVersion);
            // A stored version other than 0 means a patch was added before. It is removed first so
            // only the new patch stays installed.
            if (PatchVersionStore.getPatchVersion() != 0) {
                Log.d("patchManager", "has previous patch, remove it");
                patchManager.removeAllPatch();
                recordPatchVersion();
            } else {
                Log.d("patchManager", "has no previous patch, doesn't need to remove");
            }
            patchManager.addPatch(pkg.scriptPath);
            // The new version is saved only after addPatch returns without an IOException. On
            // failure the stored version keeps its previous value, or 0 if patches were just
            // removed.
            PatchVersionStore.setPatchVersion(newPatch.patchingVersion);
            success = true;
            Log.d("patchManager", "add patch success");
        } catch (IOException e) {
            Log.e("patchManager", "apply patch error, msg: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block decides on a restart. A successful immediate patch restarts with
            // the patch's own toast. Otherwise, including after a failure, a required rollback
            // restart shows the invalid-patch toast.
            if (success && newPatch.isWorkImmediately) {
                if (!TextUtils.isEmpty(newPatch.toast)) {
                    ToastUtils.showToast(newPatch.toast);
                }
                Log.d("patchManager", "restart for apply patch to work immediately");
                restartApp();
            } else if (needRestart4RollBack) {
                Log.d("patchManager", "after apply patch, need restart for invalid patch, restart");
                ToastUtils.showToast(context.getString(R.string.invalid_patch_toast));
                restartApp();
            }
        }
    }

    public void recordPatchVersion()
    {
        // Sets "version" in the "_andfix_" preferences to the same string passed to init. commit
        // writes synchronously.
        context.getSharedPreferences("_andfix_", 0).edit()
                .putString("version", "3.4.0").commit();
    }

    void showToastAndRestart(boolean needRestart, String toastText, String logText)
    {
        // When needRestart is false, this does nothing: no toast and no log.
        if (needRestart) {
            if (!TextUtils.isEmpty(toastText)) {
                ToastUtils.showToast(toastText);
            }
            Log.d("patchManager", logText);
            restartApp();
        }
    }

    private void restartApp()
    {
        // Resolves the launcher activity declared for this package, which is the activity the
        // alarm relaunches.
        String className = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        try {
            Class clazz = Class.forName(className);
            Intent intent = new Intent(context, clazz);
            // An RTC_WAKEUP alarm starts that activity one second from now, after the current
            // process has exited.
            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L, pendingIntent);
        } catch (ClassNotFoundException e) {
            Log.e("patchManager", "restart error, msg: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Exit runs in finally, so the process ends even if the class lookup fails. The
            // relaunched process then loads the patch state stored just before.
            System.exit(0);
        }
    }
}
