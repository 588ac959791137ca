package com.jalsania.bumpstobabes.knowledge;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Check and judge wiki red point.
 * And recorde and manager access time.
 *
 */
public class WikiRedPointManager {

    /**
     * Created lazily by getInstance on its first call; every later call returns the same object.
     */
    private static WikiRedPointManager instance;

    /**
     * Private preference file that holds only the last access time, read by getLatestAccessTime
     * and written by saveAccessTime.
     */
    private SharedPreferences preferences =
            BumpsApplication.getInstance().getSharedPreferences("wiki_red_point_manager", Context.MODE_PRIVATE);

    public static WikiRedPointManager getInstance() {
        if (instance == null) {
            instance = new WikiRedPointManager();
        }
        return instance;
    }

    /**
     * Return the timestamp of the latest access time.
     */
    public long getLatestAccessTime() {
        // Returns 0 when nothing has been saved yet, so the first check compares against time
        // zero.
        return this.preferences.getLong("latest_access_time", 0);
    }

    /**
     * Save the current time to the preference.
     */
    public void saveAccessTime() {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Stores the ServerTime clock rather than the device clock.
        editor.putLong("latest_access_time", ServerTime.getInstance().currentMillis());
        // commit writes synchronously and returns only once the value is stored.
        editor.commit();
    }

    /**
     * Check if there is the new wiki content beyond the latest access time.
     *
     * @param listener the check result listener.
     */
    public void checkNewPublishContent(OnCheckListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // Sent as a decimal string; "0" when no access has been saved.
        params.put("newsetAccessTime", String.valueOf(this.getLatestAccessTime()));
        RequestClient.get("/a/wiki/is_new_publish_content.json", params,
                (ResponseCallback) new AccessCheckCallback(this, listener));
    }

    //-------------------------------- OnCheckListener  --------------------------------

    public interface OnCheckListener {
        void onResult(boolean hasNewPublishContent);
    }
}
