/*
 * Parser added to the NetClient chain that logs each response while LoggerManager is enabled, then
 * always hands the result to the parent so normal dispatch continues. The log entry carries the
 * result code, host plus path, response headers joined by newlines, the query string and the raw
 * body.
 */
package com.jalsania.bumpstobabes.net;

import com.jalsania.android.networking.NetHandler;
import com.jalsania.android.networking.NetParser;
import com.jalsania.android.networking.NetResult;
import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.entity.NetLogEntity;

import org.apache.http.Header;

public class NetLogParser extends NetParser {

    @Override
    public void onDispatchResult(NetHandler handler, NetResult result, Object result1, Header[] headers, String rawResult) {
        if (LoggerManager.getInstance().isEnabled()) {
            int resultCode = result.getCode();
            String requestHost = handler.getRequestURI().getHost() + handler.getRequestURI().getPath();
            String requestContent = "";
            String responseHeader = "";

            StringBuilder builder = new StringBuilder();
            if (headers != null && headers.length > 0) {
                for (int i = 0; i < headers.length; i++) {
                    builder.append(headers[i].toString());
                    if (i != headers.length - 1) {
                        builder.append("\n");
                    }
                }
                responseHeader = builder.toString();
            }

            String url = handler.getRequestURI().toString();
            if (url.contains("?")) {
                int index = url.indexOf("?");
                if (url.length() > index + 1) {
                    requestContent = url.substring(index + 1);
                }
            }
            NetLogEntity logEntity = NetLogEntity.newResponseInstance(resultCode, requestHost, responseHeader, requestContent, rawResult);
            LoggerManager.getInstance().logNet(logEntity);
        }

        super.onDispatchResult(handler, result, result1, headers, rawResult);
    }
}
