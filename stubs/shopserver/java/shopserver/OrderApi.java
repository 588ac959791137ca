/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the order pages (OrderListLoader, OrderDetailLoader, CancelOrderPresenter,
 * OrderTrackingPresenter): the user's orders by state in pages, one order, cancelling with a
 * reason, and the logistics of a shipped order. Orders are state.orders()'s; the answers add
 * what the after-sales state knows: whether lines wait for an evaluation, and each received
 * line's return state (Goods.tOrderListRefundInfos).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class OrderApi {

    static final int CODE_BAD_INPUT = -1;
    /** BTResultCode: the order can't be cancelled (any more). */
    static final int CODE_CANCEL_REJECTED = -32;

    /** Order.STATE_UNEVALUATE of the app: the list of received orders still to evaluate. */
    static final int STATUS_UNEVALUATED = 6;

    private final ShopState state;
    private final AfterSales afterSales;

    OrderApi(ShopState state, AfterSales afterSales) {
        this.state = state;
        this.afterSales = afterSales;
    }

    /** /a/order/list.json?status&offset&limit: OrderPageWrapper {page: CommonPagerBean<Order>}. */
    Reply list(HttpRequest request) {
        int status = (int) request.longParam("status", 0);
        List<OrderStore.Order> found;
        if (status == STATUS_UNEVALUATED) {
            found = new ArrayList<>();
            for (OrderStore.Order order : state.orders().of(request.account.phone, OrderStore.State.RECEIVED)) {
                if (afterSales.awaitsComment(order)) {
                    found.add(order);
                }
            }
        } else {
            OrderStore.State wanted = OrderStore.State.of(status);
            if (status != 0 && wanted == null) {
                return Reply.fail(CODE_BAD_INPUT, "没有这种订单状态");
            }
            found = state.orders().of(request.account.phone, wanted);
        }
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) request.longParam("limit", 15);
        List<JSONObject> page = new ArrayList<>();
        for (OrderStore.Order order : pageOf(found, offset, limit)) {
            page.add(orderJson(order));
        }
        return Reply.ok(new JSONObject().fluentPut("page", pager(page, found.size(), offset, limit)));
    }

    /** /a/order/{orderId}.json: the Order. */
    Reply detail(HttpRequest request) {
        OrderStore.Order order = own(request);
        return order == null ? Reply.fail(CODE_BAD_INPUT, "没有这个订单") : Reply.ok(orderJson(order));
    }

    /** /a/order/{orderId}/cancel.json?reason: only an order not yet paid can be cancelled. */
    Reply cancel(HttpRequest request) {
        OrderStore.Order order = own(request);
        if (order == null) {
            return Reply.fail(CODE_BAD_INPUT, "没有这个订单");
        }
        String reason = request.param("reason", "").trim();
        if (reason.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请选择取消原因");
        }
        if (!order.cancel(reason, state.now())) {
            return Reply.fail(CODE_CANCEL_REJECTED, "订单已不能取消");
        }
        for (OrderStore.Line line : order.lines) {
            state.catalog().returnStock(line.skuId, line.count);
        }
        return Reply.ok(new JSONObject());
    }

    /** /a/order/{orderId}/track.json: LogisticsInfo of a shipped order. */
    Reply track(HttpRequest request) {
        OrderStore.Order order = own(request);
        AfterSales.Logistics sent = order == null ? null : afterSales.logistics.get(order.id);
        if (sent == null) {
            return Reply.fail(CODE_BAD_INPUT, "订单还没有发货");
        }
        return Reply.ok(new JSONObject(true).fluentPut("orderId", order.id)
                .fluentPut("logisticsCompany", sent.company).fluentPut("logisticsNo", sent.number)
                .fluentPut("logisticsNodes", new JSONArray(new ArrayList<Object>(sent.nodes))));
    }

    /** The order of the path, when it is the user's. */
    private OrderStore.Order own(HttpRequest request) {
        OrderStore.Order order = state.orders().get(request.pathVar("orderId"));
        return order != null && order.user.equals(request.account.phone) ? order : null;
    }

    /**
     * The Order entity: the store's, with evaluation still to do (canComment), a refund to follow
     * for an order cancelled after payment (cancelStatus), and the return state of each line of a
     * received order: one entry for the pieces still returnable and one per return applied.
     */
    JSONObject orderJson(OrderStore.Order order) {
        JSONObject json = order.toJson(state);
        JSONObject head = json.getJSONObject("orderHeadInfo");
        head.put("canComment", afterSales.awaitsComment(order));
        head.put("cancelStatus", order.state == OrderStore.State.CANCELLED && order.payTime > 0 ? 1 : 0);
        if (order.state != OrderStore.State.RECEIVED) {
            return json;
        }
        JSONArray subs = json.getJSONObject("iteminfo").getJSONArray("tSubs");
        for (int i = 0; i < subs.size(); i++) {
            OrderStore.Line line = order.lines.get(i);
            JSONObject goods = subs.getJSONObject(i).getJSONArray("cartSkus").getJSONObject(0);
            JSONArray infos = new JSONArray();
            int left = afterSales.returnable(order, line);
            if (left > 0) {
                infos.add(refundInfo(order, line, left, 0,
                        afterSales.crossBorder(order) ? AfterSales.RETURN_OVERSEAS : AfterSales.RETURN_SATISFY));
            }
            for (AfterSales.Return r : afterSales.returnsOf(order.id, line.skuId)) {
                infos.add(refundInfo(order, line, r.num, r.id, r.status).fluentPut("time", r.createTime));
            }
            goods.put("tOrderListRefundInfos", infos);
        }
        return json;
    }

    private static JSONObject refundInfo(OrderStore.Order order, OrderStore.Line line, int num, long refundId, int status) {
        return new JSONObject(true).fluentPut("num", num).fluentPut("refundId", refundId)
                .fluentPut("orderId", Long.parseLong(order.id)).fluentPut("orderSkuId", line.skuId)
                .fluentPut("price", OrderStore.yuan(line.price).toPlainString()).fluentPut("refundStatus", status);
    }

    static <T> List<T> pageOf(List<T> found, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, found.size()));
        int size = limit > 0 ? limit : 20;
        return found.subList(from, Math.min(found.size(), from + size));
    }

    /** CommonPagerBean {datas, totalCount, page, totalPage, limit, offset}. */
    static JSONObject pager(List<JSONObject> datas, int total, int offset, int limit) {
        int size = limit > 0 ? limit : 20;
        int from = Math.max(0, Math.min(offset, total));
        return new JSONObject(true).fluentPut("datas", new JSONArray(new ArrayList<Object>(datas)))
                .fluentPut("totalCount", total).fluentPut("page", from / size + 1)
                .fluentPut("totalPage", (total + size - 1) / size).fluentPut("limit", size).fluentPut("offset", from);
    }
}
