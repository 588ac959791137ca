/*
 * Handles the network log switch: each change is saved under key_net_toggle, which applyNetToggle
 * reads at the next start, and is also pushed to NetLogManager right away.
 */
package com.jalsania.logger;

import android.widget.CompoundButton;

import com.jalsania.logger.net.NetLogManager;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;

class NetToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoggerActivity activity;

    NetToggleListener(LoggerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceHelper.getInstance(activity).putBoolean("key_net_toggle", isChecked);

        // have effect immediately.
        NetLogManager.getInstance().setEnabled(isChecked);
    }
}
