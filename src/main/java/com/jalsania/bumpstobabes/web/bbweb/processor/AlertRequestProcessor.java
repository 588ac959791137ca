/*
 * Shows the page's "content" parameter in a native dialog with a single button, which dismisses
 * it; nothing is shown when that parameter is missing or empty.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import android.text.TextUtils;
import android.util.Log;

import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class AlertRequestProcessor implements RequestProcessor {
    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        String content = map.get("content");
        // TextUtils.isEmpty covers both a missing key (null) and an empty string, so either case
        // ends here.
        if (TextUtils.isEmpty(content)) {
            Log.d("AlertRequestProcessor", "process content is null, so not alert !");
            return;
        }
        BTDialog btDialog = new BTDialog(webView.getContext());
        btDialog.setContent(content);
        btDialog.addButton("确定", 0, new AlertButtonListener(this));
        btDialog.show();
    }
}
