/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * What happens to orders after checkout (the orders, returns and evaluations areas): the
 * logistics of shipped orders, return applications with their states and refunds, evaluations
 * of order lines, and the pictures uploaded for them; the carriers a return goes back with. Seeded from shopserver/orders.json, which
 * also places the test accounts' orders in several states into state.orders() and adds the
 * order pages' entries to the served config.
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

final class AfterSales {

    static final String DATA_FILE = "shopserver/orders.json";

    /** ReturnStatus of the app: what a return application goes through. */
    static final int RETURN_PENDING = 2;
    static final int RETURN_APPROVED = 3;
    static final int RETURN_UNAPPROVED = 4;
    static final int RETURN_WAIT_RECEIVING = 5;
    static final int RETURN_CANCELLED = 6;
    static final int REFUND_REFUNDING = 9;
    static final int REFUND_SUCCESS = 10;
    /** A line that can be returned, and one of a cross-border order (returned through the service). */
    static final int RETURN_SATISFY = 1;
    static final int RETURN_OVERSEAS = 11;

    /** The carrier and waybill of a shipped order, with its nodes newest first. */
    static final class Logistics {
        String company;
        String number;
        final List<JSONObject> nodes = new ArrayList<>();
    }

    static final class Return {
        long id;
        String user;
        String orderId;
        long skuId;
        int num;
        /** Per piece, fen. */
        long price;
        String reason;
        String content;
        List<String> pictures = new ArrayList<>();
        int status;
        long createTime;
        /** The carrier's code and the waybill the user sent back the goods with. */
        String expressCompany;
        String expressNumber;

        long money() {
            return price * num;
        }
    }

    static final class Comment {
        String user;
        String orderId;
        long itemId;
        long skuId;
        int score;
        String review;
        List<String> pictures = new ArrayList<>();
        boolean anonymity;
        long time;
        String reply;
    }

    final ShopState shop;
    final Map<String, Logistics> logistics = new LinkedHashMap<>();
    final List<Return> returns = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    /** The carriers a return may be sent back with, as the app's ExpressCompany reads them. */
    final JSONArray expressCompanies;
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private long nextReturnId = 7000;

    AfterSales(ShopState shop) {
        this.shop = shop;
        JSONObject data;
        try {
            data = readData();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The order pages' config entries (cancelReason) go out with the rest of the config.
        shop.config.putAll(data.getJSONObject("config"));
        expressCompanies = data.getJSONArray("expressCompanies");
        long now = shop.now();
        for (JSONObject seed : Catalog.objects(data.getJSONArray("orders"))) {
            seedOrder(seed, now);
        }
    }

    private static JSONObject readData() throws IOException {
        try (InputStream in = AfterSales.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException(DATA_FILE + " is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    /**
     * One seeded order: its lines from the catalogue at their SKU prices, then taken through the
     * states up to the one named, "hoursAgo" before now; shipped ones get their logistics, and
     * received ones the returns and comments listed with them.
     */
    private void seedOrder(JSONObject seed, long now) {
        Catalog catalog = shop.catalog();
        OrderStore.Order order = new OrderStore.Order();
        order.user = seed.getString("user");
        for (JSONObject line : Catalog.objects(seed.getJSONArray("lines"))) {
            order.lines.add(line(catalog, line.getLongValue("skuId"), line.getIntValue("count")));
            // As an order placed at checkout does, so that a cancel puts back only what was taken.
            catalog.takeStock(line.getLongValue("skuId"), line.getIntValue("count"));
        }
        JSONObject warehouse = catalog.warehouseOf(catalog.itemOfSku(order.lines.get(0).skuId));
        order.warehouseCode = warehouse.getString("code");
        order.warehouseName = warehouse.getString("name");
        order.tradeType = warehouse.getBooleanValue("crossBorder") ? OrderStore.TRADE_BC : OrderStore.TRADE_GENERAL;
        order.logistics = seed.getLongValue("freight");
        JSONObject to = seed.getJSONObject("consignee");
        order.consignee = new OrderStore.Consignee();
        order.consignee.name = to.getString("name");
        order.consignee.phone = to.getString("phone");
        order.consignee.areaCode = to.getString("areaCode");
        order.consignee.area = to.getString("area");
        order.consignee.detail = to.getString("detail");
        long hour = 3_600_000L;
        long time = now - seed.getLongValue("hoursAgo") * hour;
        shop.orders().add(order, time);
        String state = seed.getString("state");
        if ("CANCELLED".equals(state)) {
            order.cancel(seed.getString("cancelReason"), time + hour);
            for (OrderStore.Line line : order.lines) {
                catalog.returnStock(line.skuId, line.count);
            }
            return;
        }
        if ("UNPAID".equals(state)) {
            return;
        }
        order.pay("alipay", time + hour);
        JSONObject sent = seed.getJSONObject("logistics");
        if (sent == null) {
            return;
        }
        order.ship(sent.getString("number"), time + 2 * hour);
        Logistics shipped = new Logistics();
        shipped.company = sent.getString("company");
        shipped.number = sent.getString("number");
        List<String> nodes = sent.getJSONArray("nodes").toJavaList(String.class);
        // Stored newest first, an hour apart, the first one at shipping time.
        for (int i = nodes.size() - 1; i >= 0; i--) {
            shipped.nodes.add(new JSONObject(true).fluentPut("detail", nodes.get(i))
                    .fluentPut("arriveTime", time + (2 + i) * hour));
        }
        logistics.put(order.id, shipped);
        if ("RECEIVED".equals(state)) {
            order.receive(time + (2 + nodes.size()) * hour);
            for (JSONObject r : Catalog.objects(seed.getJSONArray("returns"))) {
                Return applied = apply(order, order.lines.get(r.getIntValue("line")), r.getIntValue("num"),
                        r.getString("reason"), r.getString("content"), new ArrayList<>(), order.receiveTime + hour);
                applied.status = r.getIntValue("status");
            }
            for (JSONObject c : Catalog.objects(seed.getJSONArray("comments"))) {
                OrderStore.Line line = order.lines.get(c.getIntValue("line"));
                Comment comment = comment(order, line, c.getIntValue("score"), c.getString("review"),
                        new ArrayList<>(), false, order.receiveTime + hour);
                comment.reply = c.getString("reply");
            }
        }
    }

    /** A line of the SKU at its catalogue price, named and described as the catalogue has it. */
    static OrderStore.Line line(Catalog catalog, long skuId, int count) {
        JSONObject sku = catalog.sku(skuId);
        JSONObject item = catalog.itemOfSku(skuId);
        OrderStore.Line line = new OrderStore.Line();
        line.skuId = skuId;
        line.itemId = item.getLongValue("itemId");
        line.name = item.getString("title");
        line.image = sku.getString("img") != null ? sku.getString("img") : item.getString("coverImg");
        line.description = JSON.toJSONString(properties(catalog, sku));
        line.price = sku.getLongValue("price");
        line.count = count;
        return line;
    }

    /** A SKU's properties by name, e.g. {"规格":"1段 900g"}. */
    static JSONObject properties(Catalog catalog, JSONObject sku) {
        JSONObject item = catalog.itemOfSku(sku.getLongValue("skuId"));
        JSONObject props = sku.getJSONObject("props");
        JSONObject named = new JSONObject(true);
        for (JSONObject property : Catalog.objects(item.getJSONArray("properties"))) {
            String valueId = props.getString(property.getString("id"));
            for (JSONObject value : Catalog.objects(property.getJSONArray("values"))) {
                if (value.getString("id").equals(valueId)) {
                    named.put(property.getString("name"), value.getString("name"));
                }
            }
        }
        return named;
    }

    // --- returns ---

    Return apply(OrderStore.Order order, OrderStore.Line line, int num, String reason, String content,
                 List<String> pictures, long now) {
        Return applied = new Return();
        applied.id = ++nextReturnId;
        applied.user = order.user;
        applied.orderId = order.id;
        applied.skuId = line.skuId;
        applied.num = num;
        applied.price = line.price;
        applied.reason = reason;
        applied.content = content;
        applied.pictures = pictures;
        applied.status = RETURN_PENDING;
        applied.createTime = now;
        returns.add(applied);
        return applied;
    }

    /** The returns of an order line, oldest first. */
    List<Return> returnsOf(String orderId, long skuId) {
        List<Return> found = new ArrayList<>();
        for (Return r : returns) {
            if (r.orderId.equals(orderId) && r.skuId == skuId) {
                found.add(r);
            }
        }
        return found;
    }

    /** Pieces of a line still to be returned: those of returns cancelled or refused come back. */
    int returnable(OrderStore.Order order, OrderStore.Line line) {
        int left = line.count;
        for (Return r : returnsOf(order.id, line.skuId)) {
            if (r.status != RETURN_CANCELLED && r.status != RETURN_UNAPPROVED) {
                left -= r.num;
            }
        }
        return Math.max(0, left);
    }

    boolean crossBorder(OrderStore.Order order) {
        return order.tradeType == OrderStore.TRADE_BC;
    }

    // --- comments ---

    Comment comment(OrderStore.Order order, OrderStore.Line line, int score, String review, List<String> pictures,
                    boolean anonymity, long now) {
        Comment comment = new Comment();
        comment.user = order.user;
        comment.orderId = order.id;
        comment.itemId = line.itemId;
        comment.skuId = line.skuId;
        comment.score = score;
        comment.review = review;
        comment.pictures = pictures;
        comment.anonymity = anonymity;
        comment.time = now;
        comments.add(comment);
        return comment;
    }

    Comment commentOf(String orderId, long skuId) {
        for (Comment comment : comments) {
            if (comment.orderId.equals(orderId) && comment.skuId == skuId) {
                return comment;
            }
        }
        return null;
    }

    /** A received order whose lines are not all evaluated yet. */
    boolean awaitsComment(OrderStore.Order order) {
        if (order.state != OrderStore.State.RECEIVED) {
            return false;
        }
        for (OrderStore.Line line : order.lines) {
            if (commentOf(order.id, line.skuId) == null) {
                return true;
            }
        }
        return false;
    }

    static JSONArray strings(List<String> values) {
        return new JSONArray(new ArrayList<>(values));
    }
}
