/*
 * Registers the app with the MiPush service and keeps its topic subscriptions and user account
 * alias in step with the login state. A single lazily created instance registers in its
 * constructor. It then listens for login, logout and UUID events on the default EventBus and for
 * user updates from UserSession. Each of these refreshes the alias, and all but the UUID event
 * also refresh the login-status topic. lastUserKey and lastLoginStatus remember what is currently
 * set, so a change unsubscribes the old value before subscribing the new one.
 */
package com.jalsania.bumpstobabes.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jalsania.common.app.AppIdProvider;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.uuid.UuidManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PushManager implements UserSession.UserListener {
    private static PushManager instance;
    private String lastUserKey = null;
    private String lastLoginStatus = null;

    /**
     * Lazy singleton bound to the application instance; the first call anywhere, including from
     * the push receiver, runs the full registration.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager(BumpsApplication.getInstance());
        }
        return instance;
    }

    private PushManager(Application application) {
        // Registration runs before the listeners are attached, so the initial alias and status
        // come from the session state at construction time.
        register(application);
        EventBus.getDefault().register(this);
        UserSession.getInstance().addListener(this);
    }

    /**
     * True only when a running-process entry has this process's pid and a name equal to the
     * package name; a null process list is treated as empty, which makes the result false.
     */
    private boolean isMainProcess(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            runningProcesses = new ArrayList<>();
        }

        String mainProcessName = application.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.pid == myPid && mainProcessName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null payload is dropped. The task is posted to the main looper so routing runs on the UI
     * thread, whatever thread calls this.
     */
    public void dispatchEvent(Context context, PushAction action, PushPayload payload) {
        if (payload != null) {
            switch (action) {
                case NOTIFICATION_MESSAGE_CLICKED:
                    new Handler(Looper.getMainLooper()).post(new NotificationClickTask(this, context, payload));
                    break;
            }
        }
    }

    public enum PushAction {
        NOTIFICATION_MESSAGE_CLICKED;
    }

    public void register(Application application) {
        // push is set up only from the main app process
        if (this.isMainProcess(application)) {
            MiPushClient.registerPush(application, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            subscribeChannel(application);
            subscribeTopics(application);
            // Both last values start as null, so each of these two calls performs its first
            // subscribe or set here.
            updateLoginStatus(application);
            updateUserAlias(application);
            subscribeOnline(application);
        }
    }

    private void subscribeOnline(Application application){
        MiPushClient.subscribe(application,"online_env",null);
    }

    /**
     * The key is the logged-in user's id, else the device UUID. Example: after user 42 logs out,
     * the key changes from "42" to the UUID, so "42" is unset and the UUID is set; a repeat call
     * with no change does nothing.
     */
    private void updateUserAlias(Application application) {
        String key;
        if (UserSession.getInstance().isLoggedIn()) {
            key = String.valueOf(UserSession.getInstance().currentUser.id);
        } else {
            key = UuidManager.getUuid();
        }

        Log.d("BTMessageService", "old key=" + this.lastUserKey + ",new=" + key);

        if (!TextUtils.equals(key, this.lastUserKey)) {
            // The old value is unset before the field is overwritten, since it is needed as the
            // argument.
            MiPushClient.unsetUserAccount(application, toAlias(lastUserKey), null);
            this.lastUserKey = key;
            MiPushClient.setUserAccount(application, toAlias(lastUserKey), null);
        }
    }

    private void updateLoginStatus(Application application) {
        String currentStatus;
        if (UserSession.getInstance().isLoggedIn()) {
            currentStatus = "login";
        } else {
            currentStatus = "unlogin";
        }

        Log.d("BTMessageService", "old status=" + this.lastLoginStatus + ",new=" + currentStatus);

        // The topic is "login" or "unlogin"; a switch unsubscribes the previous topic before
        // subscribing the current one, so this method leaves only the current one subscribed.
        if (!TextUtils.equals(this.lastLoginStatus, currentStatus)) {
            MiPushClient.unsubscribe(application, toAlias(lastLoginStatus), null);
            this.lastLoginStatus = currentStatus;
            MiPushClient.subscribe(application, toAlias(lastLoginStatus), null);
        }
    }

    /**
     * Subscribes to the current app id and the default app id as topics; these are not tracked in
     * fields.
     */
    private void subscribeTopics(Application application) {
        MiPushClient.subscribe(application, toAlias(AppIdProvider.getAppId(application)), null);
        MiPushClient.subscribe(application, toAlias(String.valueOf(AppIdProvider.getDefaultAppId())), null);
    }

    private void subscribeChannel(Application application) {
        MiPushClient.subscribe(application, toAlias(AppIdProvider.getChannel(application)), null);
    }

    public void onEvent(UserSession.LogoutEvent event) {
        updateUserAlias(BumpsApplication.getInstance());
        updateLoginStatus(BumpsApplication.getInstance());
    }

    public void onEvent(UserSession.LoginEvent event) {
        updateUserAlias(BumpsApplication.getInstance());
        updateLoginStatus(BumpsApplication.getInstance());
    }

    /**
     * A UUID change affects the alias only while no user is logged in, because only then is the
     * key the UUID; the login-status topic is unaffected.
     */
    public void onEvent(UuidManager.UuidEvent event) {
        updateUserAlias(BumpsApplication.getInstance());
    }

    @Override
    public void onUserUpdated(User user) {
        updateUserAlias(BumpsApplication.getInstance());
        updateLoginStatus(BumpsApplication.getInstance());
    }

    @Override
    public void onUserUpdatedFail(Code code) {

    }

    /**
     * Returns its argument unchanged; all topic and alias names except online_env pass through it.
     */
    private String toAlias(String alias) {
        return alias;
    }
}
