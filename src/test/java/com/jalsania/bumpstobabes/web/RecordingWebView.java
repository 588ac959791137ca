package com.jalsania.bumpstobabes.web;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's WebView, keeping every url loaded (pages and javascript: calls, in order) and the
 * last POST; the test plays the browser engine with them.
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    final List<String> loaded = new ArrayList<>();
    String postedUrl;
    byte[] postedData;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loaded.add(url);
        super.loadUrl(url);
    }

    @Implementation
    protected void postUrl(String url, byte[] data) {
        postedUrl = url;
        postedData = data;
    }
}
