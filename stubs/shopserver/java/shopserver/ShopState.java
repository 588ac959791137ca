/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Everything the server knows, in memory: seeded from the data file on the class path
 * (shopserver/shop.json: config, release, operations, area data, accounts), then changed by
 * the requests (sessions, uuids, profiles, babies, orders, data-collection events). The server runs the
 * handlers one at a time under this object's lock.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShopState {

    /** The session cookie; the app takes any stored cookie of this name as a signed-in session. */
    public static final String SESSION_COOKIE = "FOURB_UUID_TOKEN";

    static final String DATA_FILE = "shopserver/shop.json";

    final String baseUrl;
    final String host;
    final JSONObject config;
    final JSONObject release;
    final JSONObject area;
    final JSONArray operations;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Session token to phone number. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    final List<String> uuids = new ArrayList<>();
    final List<JSONObject> dcEvents = new ArrayList<>();
    final List<HttpRequest> requests = new ArrayList<>();
    private long nextBabyId;
    final KnowledgeState knowledge = KnowledgeState.load();
    /** The shared catalogue (categories, brands, items with SKUs), from shopserver/catalog.json. */
    private final Catalog catalog;
    /** The carts of accounts and guests, with the cart rules of shopserver/cart.json. */
    private final CartStore carts = new CartStore();
    private final OrderStore orders = new OrderStore();
    /** Collections, arrival alerts and the item detail extras of shopserver/detail.json. */
    private final DetailStore details = new DetailStore();
    /** Captchas, invitation codes, third-party sign-ins and feedback (UserApi). */
    final AccountState accountState = new AccountState();

    ShopState(String baseUrl, String host) throws IOException {
        this.baseUrl = baseUrl;
        this.host = host;
        JSONObject data = readData();
        config = data.getJSONObject("config");
        release = data.getJSONObject("release");
        area = data.getJSONObject("area");
        operations = data.getJSONArray("operations");
        catalog = new Catalog(this);
        for (Account account : data.getJSONArray("accounts").toJavaList(Account.class)) {
            accounts.put(account.phone, account);
            for (Account.Baby baby : account.babies) {
                nextBabyId = Math.max(nextBabyId, baby.id);
            }
        }
    }

    private static JSONObject readData() throws IOException {
        try (InputStream in = ShopState.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    /** How far the server's clock is ahead of this machine's (ShopServer.setClockOffset). */
    long clockOffset;

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Paths of the data file ("/img/..") become URLs on this server. */
    String absoluteUrl(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? baseUrl + pathOrUrl : pathOrUrl;
    }

    Account account(String phone) {
        return accounts.get(phone);
    }

    /** A registered account, under the next free id. */
    Account addAccount(Account account) {
        account.id = 1 + accounts.values().stream().mapToLong(a -> a.id).max().orElse(1000);
        accounts.put(account.phone, account);
        return account;
    }

    String openSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account.phone);
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    Account sessionAccount(String token) {
        String phone = token == null ? null : sessions.get(token);
        return phone == null ? null : accounts.get(phone);
    }

    OrderStore orders() {
        return orders;
    }

    long newBabyId() {
        return ++nextBabyId;
    }

    public Catalog catalog() {
        return catalog;
    }

    public CartStore carts() {
        return carts;
    }

    public DetailStore details() {
        return details;
    }
}
