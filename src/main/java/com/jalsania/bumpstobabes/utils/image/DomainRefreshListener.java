/*
 * Config listener that rebuilds BumpsImageLoader's domain URLs and image pattern whenever
 * configuration changes.
 */
package com.jalsania.bumpstobabes.utils.image;

import com.jalsania.bumpstobabes.config.ConfigManager;

final class DomainRefreshListener implements ConfigManager.ConfigChangeListener {
    @Override
    public void onConfigChange() {
        BumpsImageLoader.refreshDomains();
    }
}
