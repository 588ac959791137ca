/*
 * Network callback that writes the downloaded area JSON into the on-disk cache as soon as the
 * response text is parsed, then returns that text unchanged; every other lifecycle hook is empty,
 * so caching is its only effect.
 */
package com.jalsania.bumpstobabes.user.address.area;

import android.text.TextUtils;

import com.jalsania.android.networking.ICallback;
import com.jalsania.android.networking.NetHandler;
import com.jalsania.android.networking.NetResult;

import org.apache.http.Header;

class AreaJsonCallback implements ICallback {

    final AreaJsonStore store;

    AreaJsonCallback(AreaJsonStore store) {
        this.store = store;
    }

    @Override
    public void onAttachToHandler(NetHandler handler) {

    }

    @Override
    public String onParseJson(NetHandler handler, String s) {
        // A blank body is skipped, so an empty response never replaces the cache that
        // AreaJsonStore.load reads first.
        if (!TextUtils.isEmpty(s)) {
            store.writeCache(s);
        }
        return s;
    }

    @Override
    public void onStart(NetHandler netHandler) {

    }

    @Override
    public void onSuccess(NetHandler netHandler, NetResult netResult, Object o, Header[] headers, String s) {

    }

    @Override
    public void onFailure(NetHandler netHandler, NetResult netResult, Header[] headers, String s) {

    }

    @Override
    public void onFinish(NetHandler netHandler) {

    }

    @Override
    public void onDispatchResult(NetHandler netHandler, NetResult netResult, Object o, Header[] headers, String s) {

    }

    @Override
    public void onDispatchedResult(NetHandler netHandler, NetResult netResult, Object o, Header[] headers, String s) {

    }
}
