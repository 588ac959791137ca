package com.jalsania.bumpstobabes.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.HostApplication;
import com.jalsania.bumpstobabes.router.BTRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The browser engine's part, which Robolectric's WebView leaves out: fetches the pages the app
 * asked for from the shop server, reads their titles and the app calls their scripts make, and
 * hands them to the app's clients as a WebView would.
 */
final class WebPages {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>");
    private static final Pattern APP_CALL = Pattern.compile("app\\('([^']+)'\\)");

    private WebPages() {
    }

    static String base() {
        return HostApplication.server().baseUrl();
    }

    /** Opens a route as the app does and starts the screen it names. */
    static <T extends WebActivity> T open(Class<T> screen, String action, String... args) {
        BTRouter.startAction(RuntimeEnvironment.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, action, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static WebFragment fragment(WebActivity activity) {
        return (WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mFrameLayoutWeb);
    }

    static RecordingWebView shadow(BTWebView view) {
        return Shadow.extract(view);
    }

    /** Loads the page the view was last asked for (GET, or the recorded POST) and shows it. */
    static String show(BTWebView view) {
        RecordingWebView web = shadow(view);
        String url = web.postedUrl != null ? web.postedUrl : lastPage(web);
        String html = fetch(url, web.postedData);
        web.postedUrl = null;
        Matcher title = TITLE.matcher(html);
        if (title.find()) {
            web.getWebChromeClient().onReceivedTitle(view, title.group(1).replace("&#39;", "'"));
        }
        for (String call : appCalls(html)) {
            web.getWebViewClient().shouldOverrideUrlLoading(view, call);
        }
        return html;
    }

    static String lastPage(RecordingWebView web) {
        for (int i = web.loaded.size() - 1; i >= 0; i--) {
            if (!web.loaded.get(i).startsWith("javascript:")) {
                return web.loaded.get(i);
            }
        }
        throw new AssertionError("no page loaded: " + web.loaded);
    }

    /** The app calls a page's script makes once loaded, in order. */
    static List<String> appCalls(String html) {
        List<String> calls = new ArrayList<>();
        Matcher call = APP_CALL.matcher(html);
        while (call.find()) {
            calls.add(call.group(1));
        }
        return calls;
    }

    static String fetch(String url, byte[] post) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (post != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(post);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
