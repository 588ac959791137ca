/*
 * Receives the server configuration fetched by the logger and copies its main, static and upload
 * domains into AppDomain. Each value goes to both the regular and the debug setter, so both sets
 * point at the same hosts.
 */
package com.jalsania.bumpstobabes.application;

import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.entity.ServerEntity;

class ServerConfigListener implements LoggerManager.ServerListener {

    final BumpsApplication application;

    ServerConfigListener(BumpsApplication application) {
        this.application = application;
    }

    @Override
    public void onServerLoaded(ServerEntity serverEntity) {
        // A null entity leaves the current domains unchanged.
        if (serverEntity != null) {
            AppDomain.getInstance().setMainDomain(serverEntity.mainDomain);
            AppDomain.getInstance().setStaticDomain(serverEntity.staticDomain);
            AppDomain.getInstance().setUploadDomain(serverEntity.uploadDomain);

            AppDomain.getInstance().setDebugMainDomain(serverEntity.mainDomain);
            AppDomain.getInstance().setDebugStaticDomain(serverEntity.staticDomain);
            AppDomain.getInstance().setDebugUploadDomain(serverEntity.uploadDomain);
        }
    }
}
