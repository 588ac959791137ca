/*
 * Recomputes the home URL on each config change and sets it on both BTNetService clients, which
 * init builds before registering this listener.
 */
package com.jalsania.bumpstobabes.net;

import com.jalsania.bumpstobabes.config.ConfigManager;

final class HomeConfigListener implements ConfigManager.ConfigChangeListener {

    @Override
    public void onConfigChange() {
        String home = BTNetService.makeHome();
        BTNetService.sNetClient.setHome(home);
        BTNetService.sUploadClient.setHome(home);
    }
}
