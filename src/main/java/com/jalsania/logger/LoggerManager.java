/*
 * Process-wide entry point for the logger: one lazily created instance owns a background
 * HandlerThread, the application context and the caught-exception recorder. Call setContext and
 * setEnabled first. The crash handler, server config and caught-exception methods read the context
 * or check the enabled flag, while the network calls go to NetLogManager whatever the flag says.
 */
package com.jalsania.logger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalsania.logger.cache.CatchExRecorder;
import com.jalsania.logger.entity.CatchExEntity;
import com.jalsania.logger.entity.NetLogEntity;
import com.jalsania.logger.entity.ServerEntity;
import com.jalsania.logger.net.NetLogManager;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;

import java.util.List;

public class LoggerManager {
    public interface ServerListener {
        void onServerLoaded(ServerEntity serverEntity);
    }

    private static volatile LoggerManager instance;
    Context context;
    private boolean enabled = false;
    /**
     * Started in the constructor. Its looper backs handler, so posted work runs in order off the
     * caller's thread.
     */
    private HandlerThread workerThread = new HandlerThread("BTLogger");
    private Handler handler;
    private CatchExRecorder catchExRecorder;

    private LoggerManager() {
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures the constructor runs only once.
     */
    public static LoggerManager getInstance() {
        if (instance == null) {
            synchronized (LoggerManager.class) {
                if (instance == null) {
                    instance = new LoggerManager();
                }
            }
        }
        return instance;
    }

    public LoggerManager setContext(Context context) {
        // Keeps the application context, so an Activity passed in is not held for the process
        // lifetime.
        this.context = context.getApplicationContext();
        catchExRecorder = new CatchExRecorder(this.context);
        return this;
    }

    public LoggerManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LoggerManager installCrashHandler() {
        if (enabled) {
            // The Thread is never started. The handler calls only its run method, which runs
            // CrashHandlerInstaller on the worker thread.
            Thread thread = new Thread(new CrashHandlerInstaller(this));
            handler.post(thread);
        }
        return this;
    }

    public LoggerManager fetchServerConfig(ServerListener serverListener) {
        if (enabled) {
            boolean toggle = PreferenceHelper.getInstance(context).getBoolean("key_server_toggle", false);
            // The listener is called synchronously, and only when the manager is enabled, the
            // server switch is on and the stored JSON parses to a non-null ServerEntity. Otherwise
            // it is skipped without notice.
            if (toggle) {
                String json = PreferenceHelper.getInstance(context).getString("key_server", "");

                if (!TextUtils.isEmpty(json)) {
                    ServerEntity serverEntity = JSON.parseObject(json, ServerEntity.class);

                    if (serverEntity != null) {
                        serverListener.onServerLoaded(serverEntity);
                    }
                }
            }
        }
        return this;
    }

    public LoggerManager applyNetToggle() {
        // Not gated on enabled: restores the switch state saved by NetToggleListener, false when
        // never set.
        NetLogManager.getInstance().setEnabled(PreferenceHelper.getInstance(context).getBoolean("key_net_toggle", false));
        return this;
    }

    public void logNet(NetLogEntity entity) {
        NetLogManager.getInstance().addEntity(entity);
    }

    /**
     * Records an exception the app caught and went on from; the caught-exception screen lists it.
     */
    public void logCatchEx(Throwable throwable) {
        if (!enabled || catchExRecorder == null) {
            return;
        }
        CatchExEntity.CatchExItem item = new CatchExEntity.CatchExItem();
        item.time = System.currentTimeMillis();
        item.localizedMessage = throwable.getLocalizedMessage();
        // String.valueOf turns a missing cause into the text "null".
        item.cause = String.valueOf(throwable.getCause());
        catchExRecorder.addItem(item);
    }

    public List<CatchExEntity.CatchExItem> getCatchExItems() {
        if (!enabled || catchExRecorder == null || catchExRecorder.getEntity() == null) {
            // Returns null, not an empty list, when disabled or when nothing is recorded, so
            // callers must check for it.
            return null;
        }

        return catchExRecorder.getEntity().items;
    }

    public void clearCatchEx() {
        if (!enabled || catchExRecorder == null || catchExRecorder.getEntity() == null) {
            return;
        }

        catchExRecorder.clear();
    }

}
