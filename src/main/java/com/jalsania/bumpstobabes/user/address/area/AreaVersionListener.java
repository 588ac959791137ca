/*
 * Config-change listener that reruns AreaVersionChecker.checkVersion whenever ConfigManager
 * reports a change, so a newer area version triggers a download.
 */
package com.jalsania.bumpstobabes.user.address.area;

import com.jalsania.bumpstobabes.config.ConfigManager;

class AreaVersionListener implements ConfigManager.ConfigChangeListener {

    final AreaVersionChecker checker;

    AreaVersionListener(AreaVersionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onConfigChange() {
        checker.checkVersion();
    }
}
