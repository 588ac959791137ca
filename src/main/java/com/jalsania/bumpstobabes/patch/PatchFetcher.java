/*
 * Makes the two network calls of the hot-fix flow. One asks the server which patch matches the
 * installed version. The other downloads a patch zip from the URL the server returned.
 */
package com.jalsania.bumpstobabes.patch;

import android.content.Context;

import com.jalsania.bumpstobabes.entity.PatchConfigInfo;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PatchFetcher {
    private static final String matchUrl = AppDomain.getInstance().getMainDomain().replace("http://", "https://")
            + "/a/patching/match.json";

    public static interface DownloadCallback {
        void onDownloaded(String patchFilePath);

        void onDownloadFailure();
    }

    public static interface MatchCallback {
        void onPatchConfig(PatchConfigInfo patchConfig);

        void onConfigFailure(Code resultCode);
    }

    public void fetchPatchInfo(MatchCallback callback)
    {
        Map<String, String> params = new HashMap();
        // The installed patch version is sent as a decimal string, and "0" means no patch is
        // installed.
        params.put("installPatchingVersion", String.valueOf(PatchVersionStore.getPatchVersion()));
        RequestClient.get(matchUrl, params, (ResponseCallback) new MatchResponseHandler(this, callback));
    }

    public void downloadPatch(String url, Context context, DownloadCallback callback)
    {
        // The download URL is used exactly as given in the config. The body is handled by
        // PatchDownloadListener.
        RequestClient.get(url, new PatchDownloadListener(this, context, callback));
    }
}
