/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * What settlement and pay need besides the orders (ShopState.orders()): each account's delivery
 * addresses, real names (customs records) and coupons, seeded from shopserver/checkout.json and
 * changed by their endpoints, the ID photos uploaded, and the pay platforms.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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

final class CheckoutState {

    static final String DATA_FILE = "shopserver/checkout.json";

    final ShopState shop;
    final JSONObject data;
    private final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    private final Map<String, List<RealName>> realNames = new LinkedHashMap<>();
    private final Map<String, List<Coupon>> coupons = new LinkedHashMap<>();
    /** Uploaded pictures by the name they are served under. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private long nextId;

    CheckoutState(ShopState shop) {
        this.shop = shop;
        data = readData();
        JSONObject seeded = data.getJSONObject("addresses");
        for (String phone : seeded.keySet()) {
            List<Address> list = seeded.getJSONArray(phone).toJavaList(Address.class);
            addresses.put(phone, new ArrayList<>(list));
            for (Address address : list) {
                nextId = Math.max(nextId, address.id);
            }
        }
        seedRealNames();
        JSONObject seededCoupons = data.getJSONObject("coupons");
        for (String phone : seededCoupons.keySet()) {
            List<Coupon> list = seededCoupons.getJSONArray(phone).toJavaList(Coupon.class);
            coupons.put(phone, new ArrayList<>(list));
            for (Coupon coupon : list) {
                nextId = Math.max(nextId, coupon.id);
            }
        }
    }

    private void seedRealNames() {
        JSONObject seeded = data.getJSONObject("realNames");
        for (String phone : seeded.keySet()) {
            List<RealName> list = seeded.getJSONArray(phone).toJavaList(RealName.class);
            realNames.put(phone, new ArrayList<>(list));
            for (RealName realName : list) {
                nextId = Math.max(nextId, realName.id);
            }
        }
    }

    private static JSONObject readData() {
        try (InputStream in = CheckoutState.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    long newId() {
        return ++nextId;
    }

    /** The account's addresses as stored (the endpoints sort them when they answer). */
    List<Address> addresses(Account account) {
        return addresses.computeIfAbsent(account.phone, phone -> new ArrayList<>());
    }

    Address address(Account account, long id) {
        for (Address address : addresses(account)) {
            if (address.id == id) {
                return address;
            }
        }
        return null;
    }

    List<RealName> realNames(Account account) {
        return realNames.computeIfAbsent(account.phone, phone -> new ArrayList<>());
    }

    /** The account's coupons, oldest activation first. */
    List<Coupon> coupons(Account account) {
        return coupons.computeIfAbsent(account.phone, phone -> new ArrayList<>());
    }

    Coupon coupon(Account account, long id) {
        for (Coupon coupon : coupons(account)) {
            if (coupon.id == id) {
                return coupon;
            }
        }
        return null;
    }

    /** A kind of coupon of the data file (money and useLimit in yuan). */
    JSONObject couponTemplate(long id) {
        for (int i = 0; i < data.getJSONArray("couponTemplates").size(); i++) {
            JSONObject template = data.getJSONArray("couponTemplates").getJSONObject(i);
            if (template.getLongValue("id") == id) {
                return template;
            }
        }
        return null;
    }

    /** The items a kind of coupon is good for: those of its brandIds, every item on sale without them. */
    List<JSONObject> couponItems(JSONObject template) {
        Catalog.Query scope = new Catalog.Query();
        JSONArray brandIds = template.getJSONArray("brandIds");
        scope.brandIds = brandIds == null ? null : brandIds.toJavaList(Long.class);
        return shop.catalog().search(scope);
    }

    RealName realName(Account account, long id) {
        for (RealName realName : realNames(account)) {
            if (realName.id == id) {
                return realName;
            }
        }
        return null;
    }

    /**
     * The names of a district code and the areas above it, province first, from the area data
     * the app also has (AreaRepository joins them the same way, with nothing between).
     */
    String areaName(String code) {
        StringBuilder name = new StringBuilder();
        for (String level : new String[] {"area", "city", "province"}) {
            JSONArray entry = shop.area.getJSONObject(level).getJSONArray(code);
            if (entry != null) {
                name.insert(0, entry.getString(0));
                code = entry.getString(1);
            }
        }
        return name.toString();
    }

    /** A coupon the user holds: its kind, when it was activated, whether an order spent it. */
    public static final class Coupon {
        public long id;
        public long template;
        public long activationTime;
        public boolean used;
        /** The code it was activated with; null for a coupon given. */
        public String code;
    }

    /** A customs record: the name and ID card (1) or passport (2) number of a buyer. */
    public static final class RealName {
        public long id;
        public String name;
        public int realNameType;
        public String realNameNumber;
        public String idCardPicUrl1;
        public String idCardPicUrl2;

        /** As the app's RealName reads it; the number is shown masked, as the form expects. */
        JSONObject toJson() {
            return new JSONObject(true).fluentPut("id", id).fluentPut("name", name)
                    .fluentPut("realNameType", realNameType).fluentPut("realNameNumber", masked(realNameNumber))
                    .fluentPut("idCardPicUrl1", idCardPicUrl1).fluentPut("idCardPicUrl2", idCardPicUrl2);
        }

        OrderStore.RealName toOrder() {
            OrderStore.RealName record = new OrderStore.RealName();
            record.id = id;
            record.name = name;
            record.type = realNameType;
            record.number = realNameNumber;
            record.frontUrl = idCardPicUrl1;
            record.backUrl = idCardPicUrl2;
            return record;
        }

        /** The first and last four characters, stars between. */
        static String masked(String number) {
            if (number == null || number.length() <= 8) {
                return number;
            }
            return number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4);
        }
    }

    /** A delivery address (the app's entity Address). */
    public static final class Address {
        public long id;
        public String consigneeName;
        public String phoneNo;
        public String areaCode;
        public String detailedAddress;
        public boolean isDefault;

        JSONObject toJson(CheckoutState state, Account account) {
            return new JSONObject(true).fluentPut("id", id).fluentPut("userId", account.id)
                    .fluentPut("consigneeName", consigneeName).fluentPut("phoneNo", phoneNo)
                    .fluentPut("areaCode", areaCode).fluentPut("detailedAddress", detailedAddress)
                    .fluentPut("isDefault", isDefault)
                    .fluentPut("totalAddress", state.areaName(areaCode) + detailedAddress);
        }

        OrderStore.Consignee toConsignee(CheckoutState state) {
            OrderStore.Consignee consignee = new OrderStore.Consignee();
            consignee.addressId = id;
            consignee.name = consigneeName;
            consignee.phone = phoneNo;
            consignee.areaCode = areaCode;
            consignee.area = state.areaName(areaCode);
            consignee.detail = detailedAddress;
            return consignee;
        }
    }
}
