/*
 * Bridges the shared shake manager to a page: "/openShake" starts listening and "/closeShake"
 * stops it. Each event is reported to the page's "cb" function with a type code: 0 open, 1 close,
 * 2 shake, 3 stop. handle must run before any listener callback, because it sets the web view that
 * postCallback uses.
 */
package com.jalsania.bumpstobabes.web.bbweb.processor;

import com.jalsania.bumpstobabes.shake.ShakeManager;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

public class ShakeProcessor implements ShakeManager.ShakeListener, RequestProcessor {

    BTProtocolWebView webView;
    String callbackName;
    private ShakeManager shakeManager = ShakeManager.getInstance();

    @Override
    public void handle(BTProtocolWebView webView, String host, String path, Map<String, String> map) {
        this.webView = webView;
        // This is overwritten on each request, so posts still queued call whichever name was set
        // last.
        callbackName = map.get("cb");
        if ("/openShake".equalsIgnoreCase(path)) {
            shakeManager.startShake(webView.getContext(), this);
            postCallback(0);
        } else if ("/closeShake".equalsIgnoreCase(path)) {
            postCallback(1);
            shakeManager.stop();
        }
    }

    @Override
    public void onShake() {
        // A single shake is reported, and then listening stops.
        postCallback(2);
        shakeManager.stop();
    }

    @Override
    public void onStop() {
        postCallback(3);
    }

    // reports the given type to the page's js callback on the web view's thread
    private void postCallback(int type) {
        webView.post(new ShakeCallbackRunnable(this, type));
    }
}
