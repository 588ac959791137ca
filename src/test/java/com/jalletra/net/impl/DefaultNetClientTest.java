/*
 * Runs DefaultNetClient against a JDK HttpServer on a loopback port and logs each ResponseCallback
 * call as a word, so a test compares the whole sequence as one string. Each Recorder counts a
 * latch down per callback, and a test waits for as many callbacks as it expects before comparing.
 * The slow handler blocks on a shared latch that tearDown also opens, so no server thread is left
 * waiting.
 */
package com.jalletra.net.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalletra.net.NetRequest;
import com.jalletra.net.NetResponse;
import com.jalletra.net.ResponseCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * DefaultNetClient against a loopback server: what its ResponseCallback is told.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultNetClientTest {

    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private DefaultNetClient client;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which base reads back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets /slow block one thread while other exchanges are still answered.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        // Sets the session cookie that the later /echo request must send back.
        server.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "FOURB_UUID_TOKEN=s1; Path=/");
            answer(exchange, 200, "{\"code\":0}");
        });
        // Echoes method, Cookie, User-Agent and body separated by spaces, so one comparison checks
        // all four.
        server.createContext("/echo", exchange -> answer(exchange, 200,
                exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Cookie") + " "
                        + exchange.getRequestHeaders().getFirst("User-Agent") + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        server.createContext("/missing", exchange -> answer(exchange, 404, "no"));
        // Holds the answer until release opens or five seconds pass, leaving time to cancel the
        // request in flight.
        server.createContext("/slow", exchange -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(exchange, 200, "late");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        client = new DefaultNetClient();
        // Accepting every cookie keeps the one from /login for later requests to the same host.
        client.setCookieManager(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    @Test
    public void requestsReachServerAndCarryTheSessionCookie() throws Exception {
        Recorder login = send(false, "/login", null);
        assertEquals("started success {\"code\":0}", login.events());

        NetRequest.ParamsBuilder params = NetRequest.ParamsFactory.create()
                .addAll(Collections.singletonMap("name", "a b&c"));
        // The expected body shows the cookie from /login sent along and the parameter
        // form-encoded: the space becomes + and & becomes %26.
        assertEquals("started success POST FOURB_UUID_TOKEN=s1 Bumps_Android_test name=a+b%26c",
                send(true, "/echo", params).events());
    }

    @Test
    public void errorStatusFailsAndCancelledRequestReportsOnlyCancel() throws Exception {
        // A 404 must end in failure, not success.
        assertEquals("started failure", send(false, "/missing", null).events());

        // Waits only for the started callback, so the cancel comes while the server still holds
        // its answer.
        Recorder slow = new Recorder(1);
        client.get(request("/slow", "tag"), slow);
        assertTrue(slow.done.await(5, TimeUnit.SECONDS));
        client.cancel("tag");
        // Lets the server answer after the cancel, to show that this late answer never reaches the
        // callback.
        release.countDown();
        // Time for a late success or failure to show up, which must not come.
        Thread.sleep(300);
        assertEquals("started cancelled", slow.events());
    }

    /**
     * Waits up to five seconds for the two callbacks that a finished request gives: started, then
     * success or failure.
     */
    private Recorder send(boolean post, String path, NetRequest.ParamsBuilder params) throws InterruptedException {
        Recorder recorder = new Recorder(2);
        NetRequest request = request(path, null);
        request.setParams(params);
        if (post) {
            client.post(request, recorder);
        } else {
            client.get(request, recorder);
        }
        assertTrue("no answer", recorder.done.await(5, TimeUnit.SECONDS));
        return recorder;
    }

    /**
     * The tag is what cancel looks requests up by; the fixed User-Agent is what /echo reports
     * back.
     */
    private NetRequest request(String path, Object tag) {
        NetRequest request = new NetRequest();
        request.setUrl(base + path);
        request.setTag(tag);
        request.addHeader("User-Agent", "Bumps_Android_test");
        return request;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length given here must match the bytes written; close then ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static class Recorder implements ResponseCallback {
        /**
         * StringBuffer synchronizes its appends, so callbacks on any thread can add to the log the
         * test thread reads.
         */
        final StringBuffer log = new StringBuffer();
        final CountDownLatch done;

        Recorder(int events) {
            done = new CountDownLatch(events);
        }

        String events() {
            return log.toString().trim();
        }

        /**
         * Each word is followed by a space that events() trims off, and each call counts the latch
         * down once.
         */
        private void record(String event) {
            log.append(event).append(' ');
            done.countDown();
        }

        @Override
        public void onNetStarted(NetRequest request) {
            record("started");
        }

        @Override
        public void onNetSuccess(NetRequest request, NetResponse response) {
            record("success " + new String(response.getData(), StandardCharsets.UTF_8));
        }

        @Override
        public void onNetFailure(NetRequest request) {
            record("failure");
        }

        @Override
        public void onNetCancelled(NetRequest request) {
            record("cancelled");
        }
    }
}
