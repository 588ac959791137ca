/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * What the item detail and brand pages keep beside the catalogue (state.details()): each
 * account's collected items and brands, the arrival alerts asked for (by phone and SKU), and the
 * item detail extras seeded from shopserver/detail.json (evaluations, services, the postage note).
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class DetailStore {

    static final String DATA_FILE = "shopserver/detail.json";

    private final Map<String, Set<Long>> collectedItems = new LinkedHashMap<>();
    private final Map<String, Set<Long>> collectedBrands = new LinkedHashMap<>();
    /** Arrival alerts: phone number to the SKUs asked for. */
    private final Map<String, Set<Long>> alerts = new LinkedHashMap<>();
    private JSONObject data;

    /** The seeded extras (evaluations, services, postage note), read on first use. */
    public JSONObject data() {
        if (data == null) {
            try (InputStream in = DetailStore.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
                if (in == null) {
                    throw new IOException(DATA_FILE + " is not on the class path");
                }
                data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    /** The items an account collected, most recent last (changed in place). */
    public Set<Long> collectedItems(Account account) {
        return collectedItems.computeIfAbsent(account.phone, phone -> new LinkedHashSet<>());
    }

    /** The brands an account collected, most recent last (changed in place). */
    public Set<Long> collectedBrands(Account account) {
        return collectedBrands.computeIfAbsent(account.phone, phone -> new LinkedHashSet<>());
    }

    /** The SKUs a phone number waits for (changed in place). */
    public Set<Long> alerts(String phone) {
        return alerts.computeIfAbsent(phone, key -> new LinkedHashSet<>());
    }
}
