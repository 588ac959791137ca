/*
 * Config listener that re-runs AppDomain.initDomain on each config change, so the stored domains
 * follow the newest configuration.
 */
package com.jalsania.bumpstobabes.net;

import com.jalsania.bumpstobabes.config.ConfigManager;

class DomainConfigListener implements ConfigManager.ConfigChangeListener {

    final AppDomain appDomain;

    DomainConfigListener(AppDomain appDomain) {
        this.appDomain = appDomain;
    }

    @Override
    public void onConfigChange() {
        appDomain.initDomain();
    }

}
