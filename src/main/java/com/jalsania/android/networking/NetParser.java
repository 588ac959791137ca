package com.jalsania.android.networking;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.Header;

/**
 * Reads the server's JSON envelope {"code", "detail", "popups", "data"} into a NetResult, a BTMsg
 * and the handler's bean, and hands them on. The parsers added to a NetClient form a chain: each
 * sees the result in onDispatchResult and its super call passes it to the next, the last one to
 * the handler.
 */
public class NetParser {

    /**
     * The parser after this one in its client's chain, or null for the last.
     */
    NetParser next;

    /**
     * A missing code reads as 0 (success). A body that is not JSON, or whose data does not fit
     * the handler's bean, becomes JSON_ERROR with no bean.
     */
    final void parse(NetHandler<?> handler, Header[] headers, String rawResult) {
        NetResult result;
        Object bean = null;
        try {
            JSONObject json = JSON.parseObject(rawResult);
            result = new NetResult(json.getIntValue("code"), json.getString("detail"));
            result.msg = json.getObject("popups", BTMsg.class);
            Object data = json.get("data");
            if (data != null) {
                bean = JSON.parseObject(data.toString(), handler.beanType);
            }
        } catch (RuntimeException e) {
            result = new NetResult(ResultCode.JSON_ERROR, "data can't be converted to JSONObject!");
            bean = null;
        }
        onDispatchResult(handler, result, bean, headers, rawResult);
    }

    /**
     * Also reached for failed requests (NET_ERROR, raw text of the error body if any).
     */
    public void onDispatchResult(NetHandler handler, NetResult result, Object bean, Header[] headers, String rawResult) {
        if (next != null) {
            next.onDispatchResult(handler, result, bean, headers, rawResult);
        } else {
            handler.dispatchResult(result, bean, headers, rawResult);
        }
    }
}
