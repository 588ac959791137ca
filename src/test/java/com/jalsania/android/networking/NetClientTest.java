/*
 * Exercises NetClient against an in-process HTTP server on a loopback port, one context per case:
 * item answers a GET with a popup and the decoded query, echo returns a POST body and its Cookie
 * header, denied gives an error code in the envelope, broken gives HTTP 500. send() issues a
 * request and pumps the main looper until the handler's onFinish has run, because callbacks are
 * delivered there. RecordingHandler keeps what each callback received so the tests can assert
 * afterwards. Each client is built over a new PersistentCookieStore, so a cookie seen by a later
 * client must have been stored by an earlier one.
 */
package com.jalsania.android.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalsania.android.networking.http.PersistentCookieStore;
import com.jalsania.android.networking.http.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy client against a loopback server that answers in the app's envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    private HttpServer server;
    private String home;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; home is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a/item.json", exchange -> {
            // GET: the params arrive in the query; the session cookie is set here.
            exchange.getResponseHeaders().add("Set-Cookie", "FOURB_UUID_TOKEN=tok42; Path=/");
            // The raw query is decoded so the test compares plain text, e.g. "id=7&tag=a b" with
            // the space restored.
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            answer(exchange, 200, "{\"code\":0,\"popups\":{\"type\":1,\"content\":\"hi\",\"buttons\":[{\"title\":\"OK\"}]},"
                    + "\"data\":{\"name\":\"" + query + "\",\"count\":3}}");
        });
        server.createContext("/a/echo.json", exchange -> {
            // POST: echoes the body and the cookie it was sent with.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // CRLF becomes "|" and double quotes become single ones so the echoed body stays a
            // valid JSON string; a multipart header name="kind" comes back as name='kind'.
            answer(exchange, 200, "{\"code\":0,\"data\":{\"name\":\"" + body.replace("\r\n", "|").replace("\"", "'")
                    + "\",\"cookie\":\"" + cookie + "\"}}");
        });
        // HTTP status is 200 yet code is -7, so this failure is decided by the envelope, not by
        // the transport.
        server.createContext("/a/denied.json", exchange -> answer(exchange, 200,
                "{\"code\":-7,\"detail\":\"login first\",\"popups\":{\"type\":2,\"content\":\"c\"}}"));
        // A 500 with a body that is not JSON, expected to reach onFailure as ResultCode.NET_ERROR.
        server.createContext("/a/broken.json", exchange -> answer(exchange, 500, "oops"));
        server.start();
        home = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostReachServerAndCookiesPersistAcrossClients() {
        NetClient client = newClient();
        RequestParams params = new RequestParams();
        params.put("id", 7);
        params.add("tag", "a b");
        // id was put first and tag added second, and the query keeps that order: "id=7&tag=a b".
        RecordingHandler get = send(client, false, "/a/item.json", params);

        assertEquals(0, get.result.getCode());
        assertEquals("id=7&tag=a b", get.bean.name);
        assertEquals(3, get.bean.count);
        assertEquals("hi", get.msg.content);
        assertEquals("OK", get.msg.buttons[0].name);
        // The token comes from the Set-Cookie the item context sends on every answer.
        assertEquals("tok42", client.getCookieValue("FOURB_UUID_TOKEN"));

        // A client built later over a new store reads the stored session.
        RequestParams form = new RequestParams();
        form.put("pwd", "x&y");
        // The path has no leading slash, yet the echo context answers, so the client joins it to
        // home either way.
        RecordingHandler post = send(newClient(), true, "a/echo.json", form);
        // The "&" inside the value is percent-encoded in the form body, otherwise it would split
        // the field in two.
        assertEquals("pwd=x%26y", post.bean.name);
        assertEquals("FOURB_UUID_TOKEN=tok42", post.bean.cookie);
        assertTrue(post.started && post.finished);
    }

    @Test
    public void serverCodesAndHttpErrorsReachTheFailurePath() {
        RecordingHandler denied = send(newClient(), false, "/a/denied.json", null);
        assertEquals(-7, denied.failure.getCode());
        assertEquals("login first", denied.failure.getDetail());
        assertEquals(2, denied.msg.type);
        // result stays null because onSuccess never ran; msg holds the failure popup, type 2.
        assertNull(denied.result);

        RecordingHandler broken = send(newClient(), true, "/a/broken.json", new RequestParams());
        assertEquals(ResultCode.NET_ERROR, broken.failure.getCode());
        assertNull(broken.result);
    }

    @Test
    public void streamParamsPostAsMultipartUpload() {
        RequestParams params = new RequestParams();
        params.put("kind", "avatar");
        // A stream value turns the POST into a multipart upload; "jpg" becomes the part's filename
        // and image/jpeg its content type.
        params.put("image", new ByteArrayInputStream("JPEGDATA".getBytes()), "jpg", "image/jpeg");
        String body = send(newClient(), true, "/a/echo.json", params).bean.name;

        // In the echo "|" stands for CRLF, so "||" is the blank line between a part's headers and
        // its content.
        assertTrue(body, body.contains("name='kind'|Content-Type: text/plain; charset=UTF-8||avatar|"));
        assertTrue(body, body.contains("name='image'; filename='jpg'|Content-Type: image/jpeg||JPEGDATA|"));
    }

    private NetClient newClient() {
        return new NetClient.Builder(RuntimeEnvironment.getApplication())
                .setCookieStore(new PersistentCookieStore(RuntimeEnvironment.getApplication()))
                .setHome(home)
                .Build();
    }

    private static RecordingHandler send(NetClient client, boolean post, String url, RequestParams params) {
        RecordingHandler handler = new RecordingHandler();
        if (post) {
            client.post(null, url, params, handler);
        } else {
            client.get(null, url, params, handler);
        }
        // Up to 500 rounds of idle plus a 10 ms sleep, roughly five seconds, as Robolectric does
        // not run the main looper on its own.
        for (int i = 0; i < 500 && !handler.finished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", handler.finished);
        return handler;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is given in bytes, not characters, so non-ASCII text is sized correctly.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static class ItemBean extends NetBean {
        public String name;
        public int count;
        public String cookie;
    }

    /**
     * Both onSuccess and onFailure write msg, so it holds the popup of whichever path ran.
     */
    static class RecordingHandler extends NetHandler<ItemBean> {
        NetResult result;
        NetResult failure;
        BTMsg msg;
        ItemBean bean;
        boolean started;
        boolean finished;

        @Override
        public void onSuccess(NetResult netResult, BTMsg btMsg, ItemBean bean, Object tag) {
            this.result = netResult;
            this.msg = btMsg;
            this.bean = bean;
        }

        @Override
        public void onFailure(NetResult netResult, BTMsg btMsg, Object tag) {
            this.failure = netResult;
            this.msg = btMsg;
        }

        @Override
        public void onStart(Object tag) {
            started = true;
        }

        @Override
        public void onFinish(Object tag) {
            finished = true;
        }
    }
}
