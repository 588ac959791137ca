/*
 * Adapts the network layer's typed result for the patch-match request into the two MatchCallback
 * outcomes: config received or failure code.
 */
package com.jalsania.bumpstobabes.patch;

import com.jalsania.bumpstobabes.entity.PatchConfigInfo;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class MatchResponseHandler extends NetResultHandler<PatchConfigInfo>
{
    final PatchFetcher fetcher;
    final PatchFetcher.MatchCallback callback;

    MatchResponseHandler(PatchFetcher fetcher, PatchFetcher.MatchCallback callback)
    {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    protected boolean processResultCode(Code resultCode)
    {
        // Returns true for every result code and every popup, so all results reach the success or
        // failure methods below unchanged.
        return true;
    }

    @Override
    protected boolean processPopup(Code resultCode, Popup popup)
    {
        return true;
    }

    @Override
    protected void onResultSuccess(Code resultCode, Popup popup, PatchConfigInfo data, Object extra)
    {
        handleResult(resultCode, popup, data, extra);
    }

    protected void handleResult(Code resultCode, Popup popup, PatchConfigInfo data, Object extra)
    {
        // data can be null. HotFixManager.handlePatchConfig checks for that and returns early.
        callback.onPatchConfig(data);
    }

    @Override
    protected void onResultFailure(Code resultCode, Popup popup, Object extra)
    {
        callback.onConfigFailure(resultCode);
    }
}
