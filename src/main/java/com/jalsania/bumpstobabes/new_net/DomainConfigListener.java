/*
 * On each config change, rebuilds RequestClient.baseUrl from the main domain. The configured
 * requestProtocol (default http) is prefixed unless the host already has a scheme.
 */
package com.jalsania.bumpstobabes.new_net;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.net.AppDomain;

final class DomainConfigListener implements ConfigManager.ConfigChangeListener {
    @Override
    public void onConfigChange() {
        String host = AppDomain.getInstance().getMainDomain();
        String protocol = ConfigManager.getInstance().getString("requestProtocol", "http");
        if (!protocol.contains("//")) {
            protocol = protocol.endsWith(":") ? protocol + "//" : protocol + "://";
        }
        RequestClient.baseUrl = host.matches("\\w+://.*") ? host : protocol + host;
    }

}
