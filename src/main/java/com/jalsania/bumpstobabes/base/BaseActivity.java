/*
 * Base activity that tracks the foreground activity in a static field and routes loading spinners,
 * server messages and update prompts to it. Static request methods post small Runnable tasks to a
 * shared Handler. Each task looks up the current activity when it runs, checks canShowDialog or
 * canShowPopup, and then calls the instance method that builds the dialog. Loading requests are
 * counted per activity, so nested show and dismiss pairs share one spinner. Lifecycle callbacks
 * keep server time and the app-active flag in step, and post ResumeEvent on reactivation so that
 * subscribers such as ConfigManager reload.
 */
package com.jalsania.bumpstobabes.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.analytics.Analytics;
import com.jalsania.android.networking.BTMsg;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.d.ReservedHolder;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.bumpstobabes.state.StateFlags;
import com.jalsania.bumpstobabes.update.view.UpdateRemindDialog;
import com.jalsania.bumpstobabes.widgets.dialog.LoadingDialog;
import com.jalletra.stats.DCBaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends DCBaseActivity {

    /**
     * Bound to the looper of the thread that first loads this class; every posted show task,
     * including the loading spinner, runs there.
     */
    private static Handler sHandler = new Handler();

    /**
     * Set in onCreate and onResume and read by the static request methods and the task classes;
     * only clearCurrentActivity resets it, and onDestroy does not.
     */
    static BaseActivity mCurrentActivity = null;

    /**
     * Soft reference to this activity's single spinner; a missing referent means none is alive, so
     * requestShowLoading builds a new one.
     */
    private SoftReference<LoadingDialog> mLoadingDialogRef;

    /**
     * Net count of outstanding show requests; the spinner is dismissed only when it drops to zero,
     * or on pause.
     */
    private int mLoadingShowTimes = 0;

    /**
     * Kept so that a second update prompt is dropped while the first is still showing.
     */
    private UpdateRemindDialog mUpdateRemindDialog;

    public static BaseActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public static void requestShowLoadingDialog() {
        requestShowLoadingDialog(null);
    }

    public static void requestShowLoadingDialog(CharSequence msg) {
        // The show is posted while requestDismissLoadingDialog runs at once. If both are called in
        // one pass on the handler thread, the dismiss lands first (count 0 to -1), and the posted
        // show brings it back to 0, which fails the greater-than-zero check, so no spinner
        // appears.
        sHandler.postDelayed(new ShowLoadingTask(msg), 1);
    }

    public static void requestDismissLoadingDialog() {
        Log.d("BaseActivity", "dismiss loading dialog !");
        // Does nothing when no activity is current, because the count lives only on the activity
        // instance.
        if (mCurrentActivity != null) {
            mCurrentActivity.requestDismissLoading();
        }
    }

    @Deprecated
    public static void requestShowMsgDialog(BTMsg msg) {
        sHandler.post(new ShowMsgDialogTask(msg));
    }

    @Deprecated
    public static void requestShowUpdateDialog(BTMsg msg) {
        sHandler.post(new ShowUpdateDialogTask(msg));
    }

    /**
     * @return Whether current showing activity has the ability to show dialog.
     */
    @Deprecated
    static boolean canShowDialog(BTMsg msg) {
        boolean can = false;
        BaseActivity activity = BaseActivity.getCurrentActivity();
        // Net effect: true only when a current activity exists, its shouldShowDialog accepts msg,
        // and its decor view holds a window token whose binder is alive.
        if ((activity == null || activity.shouldShowDialog(msg)) && activity != null) {
            IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
            can = windowToken != null && windowToken.isBinderAlive();
        }
        return can;
    }

    public static void clearCurrentActivity() {
        mCurrentActivity = null;
    }

    public static int getLoadingShowTimes() {
        // Reports only the current activity's count; counts on other activities are not visible
        // here.
        return mCurrentActivity != null ? mCurrentActivity.mLoadingShowTimes : 0;
    }

    /**
     * @return Whether current showing activity has the ability to show popup.
     */
    static boolean canShowPopup(Popup popup) {
        boolean can = false;
        BaseActivity activity = BaseActivity.getCurrentActivity();
        // Same rule as canShowDialog, but the activity is asked through shouldShowPopup.
        if ((activity == null || activity.shouldShowPopup(popup)) && activity != null) {
            IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
            can = windowToken != null && windowToken.isBinderAlive();
        }
        return can;
    }

    /**
     * Show some messages to remind user.
     */
    public static void requestShowPopup(Popup popup) {
        sHandler.post(new ShowPopupTask(popup));
    }

    public static void requestShowUpdatePopup(Popup popup) {
        sHandler.post(new ShowUpdatePopupTask(popup));
    }

    /**
     * Set once in onDestroy; nothing here resets it.
     */
    private boolean mActivityDestroyed;

    public boolean isActivityDestroyed() {
        return mActivityDestroyed;
    }

    /**
     * Override this method to refuse popups from the server.
     *
     * @return True if current activity is accepting popup from server.
     */
    protected boolean shouldShowPopup(Popup popup) {
        return true;
    }

    @Deprecated
    protected boolean shouldShowDialog(BTMsg msg) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made current already at creation, so requests issued during onCreate reach this activity
        // before it resumes.
        mCurrentActivity = this;
    }

    protected void syncTime() {
        ServerTime.getInstance().syncTime();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Update server time.
        if (ServerTime.getInstance().needsSync()) {
            syncTime();
        }

        // set state flags
        StateFlags.getInstance().setActive(true);
        // ResumeEvent is posted only when StateFlags reports a fresh activation;
        // ConfigManager.onEvent refetches the remote config on it.
        if (StateFlags.getInstance().isJustActivated()) {
            EventBus.getDefault().post(new ResumeEvent());
        }

        // Set again on resume, so returning to an earlier activity makes it current once more.
        mCurrentActivity = this;

        Analytics.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Analytics.onActivityPause(this);

        // The spinner is dropped on pause and the count zeroed, so a paused activity keeps no
        // spinner; any failure from dismiss is swallowed.
        if (mLoadingDialogRef != null && mLoadingDialogRef.get() != null) {
            try {
                mLoadingDialogRef.get().dismiss();
                mLoadingDialogRef.clear();
                mLoadingShowTimes = 0;
            } catch (Throwable e) {
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // One activity can stop while another of the app is in front, so process importance
        // decides whether the app stays active; server time is marked stale only on a real move to
        // the background.
        boolean appOnForeground = isAppOnForeground();
        StateFlags.getInstance().setActive(appOnForeground);
        if (!appOnForeground) {
            ServerTime.getInstance().setStale(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityDestroyed = true;
        mLoadingDialogRef = null;
    }

    final void requestShowLoading(CharSequence msg) {
        mLoadingShowTimes++;

        // Builds a spinner only when the count is positive and none is alive. For example, two
        // shows give count 2 and one dialog; one dismiss leaves 1 and the spinner stays; the
        // second dismiss reaches 0 and closes it.
        if (mLoadingShowTimes > 0
                && (mLoadingDialogRef == null || mLoadingDialogRef.get() == null)) {
            try {

                mLoadingDialogRef = new SoftReference<>(new LoadingDialog(this));
                // An empty or null message hides the text line and shows the bare spinner.
                if (TextUtils.isEmpty(msg)) {
                    mLoadingDialogRef.get().hideLoadingText();
                } else {
                    mLoadingDialogRef.get().setLoadingText(msg);
                    mLoadingDialogRef.get().showLoadingText();
                }
                mLoadingDialogRef.get().show();

            } catch (Throwable e) {
                e.printStackTrace();
                System.gc();
            }
        }
    }

    private void requestDismissLoading() {
        mLoadingShowTimes--;
        // Dismisses only once the count is zero or below; clearing the referent makes the next
        // show build a fresh dialog.
        if (mLoadingShowTimes <= 0 && mLoadingDialogRef != null && mLoadingDialogRef.get() != null) {
            mLoadingDialogRef.get().dismiss();
            mLoadingDialogRef.clear();
        }
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    final void showMsgDialog(BTMsg msg) {
        // Built on the current activity, which may differ from this one; it is not cancellable, so
        // only a button closes it.
        BTDialog dialog = new BTDialog(getCurrentActivity());
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(msg.title)) {
            dialog.setTitle(msg.title);
        }
        if (!TextUtils.isEmpty(msg.content)) {
            dialog.setContent(msg.content);
        }
        if (msg.buttons != null) {
            // Each button gets its array index as its id and its own listener carrying that button
            // entity.
            for (int i = 0; i < msg.buttons.length; i++) {
                BTMsg.ButtonEntity entity = msg.buttons[i];
                dialog.addButton(entity.name, i, new MsgButtonListener(this, entity));
            }
        }

        dialog.show();

    }

    @Deprecated
    final void showUpdateDialog(BTMsg msg) {

        // If an update prompt is already showing, the new message is ignored rather than queued.
        if (mUpdateRemindDialog == null || !mUpdateRemindDialog.isShowing()) {

            mUpdateRemindDialog = new UpdateRemindDialog(getCurrentActivity());
            mUpdateRemindDialog.setCancelable(false);
            mUpdateRemindDialog.hideCancelButton();

            if (!TextUtils.isEmpty(msg.title)) {
                mUpdateRemindDialog.setTitle(msg.title);
            }

            if (!TextUtils.isEmpty(msg.content)) {

                // The content becomes the prompt's single item.
                List<String> contents = new ArrayList<String>();
                contents.add(msg.content);
                mUpdateRemindDialog.addItems(contents);
            }

            // The listener is attached only when buttons exist; UpdateDialogListener confirms with
            // the first button.
            if (msg.buttons != null) {
                mUpdateRemindDialog.setListener(new UpdateDialogListener(this, msg));
            }

            mUpdateRemindDialog.show();
        }

    }

    /**
     * Whether this app's process is running in the foreground.
     */
    private boolean isAppOnForeground() {
        // Scans running processes for one named like this package with foreground importance; a
        // null list counts as background.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posted on EventBus from onResume on activation; ConfigManager subscribes to it to refetch
     * config.
     */
    public static class ResumeEvent extends ReservedHolder {
    }

    /**
     * Page name sent to analytics; it defaults to the simple class name, and subclasses override
     * it for another name.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 计数为 0 时调用 {Analytics．onPageStart}，然后计数加一。
     */
    public void log_OnPageStart() {
        // For example, two start calls give one onPageStart and count 2; the matching two end
        // calls report onPageEnd only on the second.
        if (_fragmentLogCounter == 0) {
            Analytics.onPageStart(this, getPageName());
        }
        _fragmentLogCounter++;
    }

    /**
     * 计数减一，回到 0 时调用 {Analytics．onPageEnd}。
     */
    public void log_OnPageEnd() {
        _fragmentLogCounter--;
        if (_fragmentLogCounter == 0) {
            Analytics.onPageEnd(this, getPageName());
        }
    }

    /**
     * Nesting count shared by log_OnPageStart and log_OnPageEnd, so every start needs a matching
     * end.
     */
    private int _fragmentLogCounter = 0;

    final void showPopup(final Popup popup) {
        BTDialog dialog;
        // Same shape as showMsgDialog, but the buttons come from Popup.Button2 and close the
        // dialog unless highlighted.
        dialog = new BTDialog(getCurrentActivity());
        dialog.setCancelable(false);

        if (!TextUtils.isEmpty(popup.title)) {
            dialog.setTitle(popup.title);
        }
        if (!TextUtils.isEmpty(popup.content)) {
            dialog.setContent(popup.content);
        }
        if (popup.buttons != null) {
            for (int i = 0; i < popup.buttons.length; i++) {
                Popup.Button2 entity = popup.buttons[i];
                dialog.addButton(entity.title, i, new PopupButtonListener(this, entity));
            }
        }

        dialog.show();
    }

    final void showUpdatePopup(final Popup popup) {

        // Shares mUpdateRemindDialog with showUpdateDialog, so a showing update prompt of either
        // kind blocks the other.
        if (mUpdateRemindDialog == null || !mUpdateRemindDialog.isShowing()) {

            mUpdateRemindDialog = new UpdateRemindDialog(getCurrentActivity());
            mUpdateRemindDialog.setCancelable(false);
            mUpdateRemindDialog.hideCancelButton();

            if (!TextUtils.isEmpty(popup.title)) {
                mUpdateRemindDialog.setTitle(popup.title);
            }

            if (!TextUtils.isEmpty(popup.content)) {

                List<String> contents = new ArrayList<>();
                contents.add(popup.content);
                mUpdateRemindDialog.addItems(contents);
            }

            if (popup.buttons != null) {
                mUpdateRemindDialog.setListener(new UpdatePopupListener(this, popup));
            }

            mUpdateRemindDialog.show();
        }

    }
}
