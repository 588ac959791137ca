/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The carts: one per signed-in account (by phone number) and one per guest (by the uuid the app
 * sends with each request), merged into the account's cart on login. A line is one SKU or one
 * suit, known by its key, which the app carries as the line's cartSubParams ("sku_<skuId>",
 * "suit_<suitId>"), with its count, whether it is selected and the discount chosen for it.
 * CartApi prices the carts from the catalogue; settlement takes their selected lines.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartStore {

    static final String SKU = "sku_";
    private static final String SUIT = "suit_";
    static final String RULES_FILE = "shopserver/cart.json";

    private final Map<String, Cart> accounts = new LinkedHashMap<>();
    private final Map<String, Cart> guests = new LinkedHashMap<>();
    private JSONObject rules;

    /** One line of a cart. */
    public static final class Line {
        public final String key;
        public int num;
        public boolean selected = true;
        /** CartDiscount type (1 reduction, 3 optional) and id the app chose for the line. */
        public int discountType;
        public long chosenDiscountId;

        Line(String key, int num) {
            this.key = key;
            this.num = num;
        }

        /** The SKU of a SKU line; 0 for a suit. */
        public long skuId() {
            return key.startsWith(SKU) ? Long.parseLong(key.substring(SKU.length())) : 0;
        }

        /** The suit of a suit line; 0 for a SKU. */
        public long suitId() {
            return key.startsWith(SUIT) ? Long.parseLong(key.substring(SUIT.length())) : 0;
        }
    }

    /** The lines of one cart in the order they were first added. */
    public static final class Cart {
        private final List<Line> lines = new ArrayList<>();

        public List<Line> lines() {
            return lines;
        }

        public Line line(String key) {
            for (Line line : lines) {
                if (line.key.equals(key)) {
                    return line;
                }
            }
            return null;
        }

        /** Adds num of the line's thing: a new line is selected, a present one grows and is selected. */
        public Line add(String key, int num) {
            Line line = line(key);
            if (line == null) {
                line = new Line(key, 0);
                lines.add(line);
            }
            line.num += num;
            line.selected = true;
            return line;
        }

        /** Sets a line as the app sends it; a count of 0 or less removes it. */
        public void put(String key, int num, boolean selected, int discountType, long chosenDiscountId) {
            if (num <= 0) {
                remove(key);
                return;
            }
            Line line = line(key);
            if (line == null) {
                line = new Line(key, num);
                lines.add(line);
            }
            line.num = num;
            line.selected = selected;
            line.discountType = discountType;
            line.chosenDiscountId = chosenDiscountId;
        }

        public void remove(String key) {
            lines.removeIf(line -> line.key.equals(key));
        }

        public void clear() {
            lines.clear();
        }

        public List<Line> selected() {
            List<Line> selected = new ArrayList<>();
            for (Line line : lines) {
                if (line.selected) {
                    selected.add(line);
                }
            }
            return selected;
        }

        /** Pieces in the cart, as the cart badge counts them. */
        public int count() {
            int count = 0;
            for (Line line : lines) {
                count += line.num;
            }
            return count;
        }
    }

    /**
     * The cart rules of shopserver/cart.json (pay units of the warehouses, reductions, optional
     * discounts, suits), read on first use.
     */
    public JSONObject rules() {
        if (rules == null) {
            try (InputStream in = CartStore.class.getClassLoader().getResourceAsStream(RULES_FILE)) {
                if (in == null) {
                    throw new IOException(RULES_FILE + " is not on the class path");
                }
                rules = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return rules;
    }

    public static String skuKey(long skuId) {
        return SKU + skuId;
    }

    public static String suitKey(long suitId) {
        return SUIT + suitId;
    }

    public static boolean isKey(String key) {
        return key != null && key.matches("(" + SKU + "|" + SUIT + ")\\d+");
    }

    public Cart of(Account account) {
        return account(account.phone);
    }

    /** The cart of the account with this phone number. */
    public Cart account(String phone) {
        return accounts.computeIfAbsent(phone, key -> new Cart());
    }

    public Cart guest(String uuid) {
        return guests.computeIfAbsent(uuid == null ? "" : uuid, id -> new Cart());
    }

    /** The cart of the request: the signed-in account's, else the guest cart of its uuid. */
    public Cart of(HttpRequest request, ShopState state) {
        Account account = request.account != null ? request.account
                : state.sessionAccount(request.cookie(ShopState.SESSION_COOKIE));
        return account != null ? of(account) : guest(request.param("uuid"));
    }

    /** Login: the guest cart's lines join the account's (counts add up) and the guest cart empties. */
    public void merge(String uuid, Account account) {
        Cart guest = guests.remove(uuid == null ? "" : uuid);
        if (guest == null) {
            return;
        }
        Cart cart = of(account);
        for (Line line : guest.lines) {
            cart.add(line.key, line.num);
        }
    }
}
