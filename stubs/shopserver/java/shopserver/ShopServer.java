/*
 * The shop server replacement (stubs/shopserver): the shop's own server can't be had, so this
 * small HTTP/1.1 server answers the endpoints the app calls, in the app's JSON envelope, from
 * state seeded by shopserver/shop.json. It runs on 127.0.0.1 on a free port inside the test JVM;
 * the app is pointed at baseUrl() through its config (settingJson(), the "domain" entry).
 * Written on a plain ServerSocket because the app's new network layer sends query strings
 * unencoded (params={"a":1}), which com.sun.net.httpserver refuses. One request per connection.
 * The shop serves https on the same host, as the app's hot-fix match asks: given a TLS context
 * (serveTls), a connection that opens with a TLS handshake is answered over TLS on the same port.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public final class ShopServer {

    private static final String HOST = "127.0.0.1";
    private static final int READ_TIMEOUT_MILLIS = 15_000;

    private final ServerSocket socket;
    private final ShopState state;
    private final Router router;
    private final ExecutorService workers = Executors.newCachedThreadPool(ShopServer::daemon);
    private volatile SSLContext tls;

    private ShopServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName(HOST));
        state = new ShopState("http://" + HOST + ":" + socket.getLocalPort(), HOST);
        router = Endpoints.table(state);
    }

    /** Starts a server with fresh state from the data file on 127.0.0.1, on a free port. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        daemon(server::acceptLoop).start();
        return server;
    }

    /** e.g. http://127.0.0.1:41234, with no trailing slash. */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** From now on, answers https too, with the key and certificate of the context. */
    public void serveTls(SSLContext context) {
        tls = context;
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // closing anyway
        }
        workers.shutdownNow();
    }

    /**
     * The text /a/setting.json answers as data, {"conf":{...}}: what the app caches under
     * "Config", so a run can seed that cache and have the app's domains here from the start.
     */
    public String settingJson() {
        synchronized (state) {
            return JSON.toJSONString(new AppApi(state).settingData());
        }
    }

    /** The data-collection events received by /a/dc.json, oldest first. */
    public List<JSONObject> dcEvents() {
        synchronized (state) {
            return new ArrayList<>(state.dcEvents);
        }
    }

    /** Open sessions: cookie token to the phone number signed in, in the order of login. */
    public Map<String, String> sessions() {
        synchronized (state) {
            return new LinkedHashMap<>(state.sessions);
        }
    }

    /** The uuids handed out by /uuid.json. */
    public List<String> uuids() {
        synchronized (state) {
            return new ArrayList<>(state.uuids);
        }
    }

    /** Every request received, oldest first (method, path, raw query, decoded params). */
    public List<HttpRequest> requests() {
        synchronized (state) {
            return new ArrayList<>(state.requests);
        }
    }

    /**
     * The latest release the update check offers (vercode, vername, subcode, minVercode, times...),
     * live: a test changes it before the app asks.
     */
    public JSONObject release() {
        return state.release;
    }

    /** The config /a/setting.json serves, live: a test changes it before the app asks again. */
    public JSONObject config() {
        return state.config;
    }

    /**
     * The orders, live: a test reads them, or moves one on as the shop would (paid, shipped),
     * while the app waits for no answer.
     */
    public OrderStore orders() {
        return state.orders();
    }

    /**
     * The catalogue, live: a test takes a SKU's stock as other buyers would, before the app asks
     * again.
     */
    public Catalog catalog() {
        return state.catalog();
    }

    /** The items an account collected, live: a test collects some as the item page would. */
    public Set<Long> collectedItems(String phone) {
        synchronized (state) {
            return state.details().collectedItems(state.account(phone));
        }
    }

    /** The carts, live: a test starts an account's cart empty. */
    public CartStore carts() {
        return state.carts();
    }

    /**
     * The SMS captcha last sent to the phone for a purpose (SmsCaptchaApi's type: 1 register or
     * binding, 2 reset), as the phone would receive it; null when none is pending.
     */
    public String smsCaptcha(String phone, int type) {
        synchronized (state) {
            AccountState.SmsCaptcha sent = state.accountState.smsCaptchas.get(AccountState.key(phone, String.valueOf(type)));
            return sent == null ? null : sent.code;
        }
    }

    /** The feedback received, oldest first (phone, content, telNum, time). */
    public List<JSONObject> feedback() {
        synchronized (state) {
            return new ArrayList<>(state.accountState.feedback);
        }
    }

    /** Sets the server's clock that far ahead of this machine's (behind when negative). */
    public void setClockOffset(long millis) {
        synchronized (state) {
            state.clockOffset = millis;
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                workers.execute(() -> serve(connection));
            } catch (IOException e) {
                // closed by stop(), or a failed accept: the loop condition decides
            }
        }
    }

    private void serve(Socket connection) {
        try (Socket plain = connection) {
            plain.setSoTimeout(READ_TIMEOUT_MILLIS);
            InputStream raw = plain.getInputStream();
            int first = raw.read();
            SSLContext context = tls;
            // 0x16 starts a TLS handshake record, which goes unanswered while no TLS is served.
            boolean handshake = first == 0x16;
            if (first == -1 || handshake && context == null) {
                return;
            }
            byte[] consumed = {(byte) first};
            Socket client = handshake
                    ? context.getSocketFactory().createSocket(plain, new ByteArrayInputStream(consumed), true) : plain;
            InputStream in = client == plain ? new SequenceInputStream(new ByteArrayInputStream(consumed), raw)
                    : client.getInputStream();
            OutputStream out = new BufferedOutputStream(client.getOutputStream());
            Reply reply;
            try {
                HttpRequest request = HttpRequest.read(new BufferedInputStream(in), out);
                if (request == null) {
                    return;
                }
                synchronized (state) {
                    state.requests.add(request);
                    reply = router.dispatch(request);
                }
            } catch (IllegalArgumentException e) {
                reply = Reply.status(400, String.valueOf(e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.status(500, e.toString());
            }
            reply.write(out);
            client.close();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "shopserver");
        thread.setDaemon(true);
        return thread;
    }
}
