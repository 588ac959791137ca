/*
 * Prefetch handler for the free-shipping note. On success it stores the noteStr field in the
 * presenter's cache without touching the view, so a later popup open can show it at once. A
 * failure leaves the cache as it was.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class PostageNoteCallback extends NetResultHandler<JSONObject> {

    final ItemDetailPresenter presenter;

    PostageNoteCallback(ItemDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, JSONObject object, Object rawData) {
        handleNote(code, popup, object, rawData);
    }

    protected void handleNote(Code code, Popup popup, JSONObject object,  Object rawData) {
        // A null body or a read error is caught and logged, and the cache is left unchanged.
        try {
            presenter.postageNote = object.getString("noteStr");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
    }


}
