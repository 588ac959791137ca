/*
 * Clears the local browse-history store once the server accepts a merge; on failure the local
 * records stay, so a later onEvent call finds them again.
 */
package com.jalsania.bumpstobabes.browsehistory;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class BrowseHistoryCallback extends NetResultHandler<Object> {
    final BrowseHistoryManager manager;
    BrowseHistoryCallback(BrowseHistoryManager browseHistoryManager) {
        manager = browseHistoryManager;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object data, Object rawResponse) {
        manager.store.clear();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object data) {

    }
}
