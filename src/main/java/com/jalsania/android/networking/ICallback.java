package com.jalsania.android.networking;

import org.apache.http.Header;

/**
 * Hooks into the steps of one {@link NetHandler} (added with addCallback), e.g. to keep the raw
 * body. They run on the handler's thread, before the handler's own callback of the same step.
 */
public interface ICallback {

    void onAttachToHandler(NetHandler handler);

    /**
     * @return the text to parse instead, or s itself
     */
    String onParseJson(NetHandler handler, String s);

    void onStart(NetHandler handler);

    void onSuccess(NetHandler handler, NetResult result, Object bean, Header[] headers, String s);

    void onFailure(NetHandler handler, NetResult result, Header[] headers, String s);

    void onFinish(NetHandler handler);

    /**
     * Before the result goes to the handler.
     */
    void onDispatchResult(NetHandler handler, NetResult result, Object bean, Header[] headers, String s);

    /**
     * After the handler has had the result.
     */
    void onDispatchedResult(NetHandler handler, NetResult result, Object bean, Header[] headers, String s);
}
