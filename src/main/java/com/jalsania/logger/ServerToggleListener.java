/*
 * Handles the server switch: each change is saved under key_server_toggle, which fetchServerConfig
 * checks before loading a stored server, and is also passed to NetLogManager.setEnabled.
 */
package com.jalsania.logger;

import android.widget.CompoundButton;

import com.jalsania.logger.net.NetLogManager;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;

class ServerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoggerActivity activity;

    ServerToggleListener(LoggerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceHelper.getInstance(activity).putBoolean("key_server_toggle", isChecked);

        NetLogManager.getInstance().setEnabled(isChecked);
    }
}
