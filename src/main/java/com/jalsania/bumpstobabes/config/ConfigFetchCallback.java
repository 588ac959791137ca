/*
 * Result handler for the remote config request made by ConfigLoader.fetch. On success it stores
 * config version 60 and passes the parsed config object to the loader's callback. Failures are
 * ignored, so the previous config stays in use.
 */
package com.jalsania.bumpstobabes.config;

import com.jalsania.bumpstobabes.entity.net.ConfigBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ConfigFetchCallback extends NetResultHandler<ConfigBean> {

    final ConfigLoader loader;
    final ConfigLoader.Callback callback;

    ConfigFetchCallback(ConfigLoader loader, ConfigLoader.Callback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, ConfigBean obj, Object tag) {
        handleSuccess(code, popup, obj, tag);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object tag) {

    }

    protected void handleSuccess(Code code, Popup popup, ConfigBean obj, Object tag) {
        // This is the same number initCache compares against, so after a successful fetch the next
        // start keeps the cached config instead of the bundled asset.
        loader.saveVersion(60);
        callback.onConfigLoaded(obj.config);
    }
}
