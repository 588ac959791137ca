/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the returns and refunds pages (ApplyReturnListPresenter, ReturnGoodsPresenter of
 * the edit and the records pages, CancelDialogListener, ReturnExpressActivity, RefundRecordsPresenter): the received
 * orders with what can still be returned, applying for a return, the return records, cancelling
 * a pending return, the express of an approved one, and the refund records (returns being refunded, orders cancelled after
 * payment). Returns are the after-sales state's.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ReturnApi {

    static final int CODE_BAD_INPUT = -1;

    private final ShopState state;
    private final AfterSales afterSales;

    ReturnApi(ShopState state, AfterSales afterSales) {
        this.state = state;
        this.afterSales = afterSales;
    }

    /** /a/return_goods/order_list.json: CommonPagerBean<ReturnGoodsApplyBean> of the received orders. */
    Reply orders(HttpRequest request) {
        List<OrderStore.Order> received = state.orders().of(request.account.phone, OrderStore.State.RECEIVED);
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) request.longParam("limit", 20);
        List<JSONObject> page = new ArrayList<>();
        for (OrderStore.Order order : OrderApi.pageOf(received, offset, limit)) {
            JSONArray infos = new JSONArray();
            for (OrderStore.Line line : order.lines) {
                infos.add(returnGoodsInfo(order, line));
            }
            page.add(new JSONObject(true).fluentPut("orderId", order.id).fluentPut("receivedTime", order.receiveTime)
                    .fluentPut("tReturnGoodsInfos", infos));
        }
        return Reply.ok(OrderApi.pager(page, received.size(), offset, limit));
    }

    /**
     * ReturnGoodsInfo of a line: the pieces still returnable, and its state: returnable, one of
     * a cross-border order (returned through the service), or that of its latest return.
     */
    private JSONObject returnGoodsInfo(OrderStore.Order order, OrderStore.Line line) {
        int left = afterSales.returnable(order, line);
        List<AfterSales.Return> applied = afterSales.returnsOf(order.id, line.skuId);
        int status;
        if (afterSales.crossBorder(order)) {
            status = AfterSales.RETURN_OVERSEAS;
        } else if (left > 0 || applied.isEmpty()) {
            status = AfterSales.RETURN_SATISFY;
        } else {
            status = applied.get(applied.size() - 1).status;
        }
        return new JSONObject(true).fluentPut("tSkuInfoForReturnGoods", skuInfo(line))
                .fluentPut("num", left).fluentPut("returnGoodsStatus", status)
                .fluentPut("orderId", Long.parseLong(order.id)).fluentPut("returnGoodsId", 0)
                .fluentPut("price", OrderStore.yuan(line.price).toPlainString())
                .fluentPut("orderSkuId", line.skuId).fluentPut("createTime", order.createTime);
    }

    /** ReturnSKUInfo / BaseRefundInfo.SKUInfo of a line. */
    private JSONObject skuInfo(OrderStore.Line line) {
        return new JSONObject(true).fluentPut("itemId", line.itemId).fluentPut("skuId", line.skuId)
                .fluentPut("itemName", line.name).fluentPut("skuImg", state.absoluteUrl(line.image))
                .fluentPut("description", JSONObject.parseObject(line.description)).fluentPut("skuCnt", 1);
    }

    /**
     * /a/return_goods.json (orderId, orderSkuId, num, returnGoodsReason, returnGoodsContent,
     * pictures comma-separated): a return of pieces of a received line, waiting for approval.
     */
    Reply apply(HttpRequest request) {
        OrderStore.Order order = state.orders().get(request.param("orderId"));
        if (order == null || !order.user.equals(request.account.phone) || order.state != OrderStore.State.RECEIVED) {
            return Reply.fail(CODE_BAD_INPUT, "这个订单不能退货");
        }
        OrderStore.Line line = lineOf(order, request.longParam("orderSkuId", 0));
        if (line == null || afterSales.crossBorder(order)) {
            return Reply.fail(CODE_BAD_INPUT, "这件商品不能在线退货");
        }
        int num = (int) request.longParam("num", 0);
        if (num < 1 || num > afterSales.returnable(order, line)) {
            return Reply.fail(CODE_BAD_INPUT, "退货数量不正确");
        }
        String reason = request.param("returnGoodsReason", "").trim();
        if (reason.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "请选择退货原因");
        }
        List<String> pictures = new ArrayList<>();
        for (String picture : request.param("pictures", "").split(",")) {
            if (!picture.trim().isEmpty()) {
                pictures.add(picture.trim());
            }
        }
        afterSales.apply(order, line, num, reason, request.param("returnGoodsContent", ""), pictures, state.now());
        return Reply.ok(new JSONObject());
    }

    /** /a/return_goods/return_goods_list.json: CommonPagerBean<RefundInfoEntity>, newest first. */
    Reply records(HttpRequest request) {
        List<AfterSales.Return> mine = new ArrayList<>();
        for (AfterSales.Return r : afterSales.returns) {
            if (r.user.equals(request.account.phone)) {
                mine.add(0, r);
            }
        }
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) request.longParam("limit", 20);
        List<JSONObject> page = new ArrayList<>();
        for (AfterSales.Return r : OrderApi.pageOf(mine, offset, limit)) {
            boolean refund = r.status >= AfterSales.REFUND_REFUNDING;
            page.add(new JSONObject(true).fluentPut("tSkuInfoForReturnGoods", skuInfo(lineOf(r)))
                    .fluentPut("num", r.num).fluentPut("returnGoodsStatus", refund ? 0 : r.status)
                    .fluentPut("refundStatus", refund ? r.status : 0).fluentPut("refundId", r.id)
                    .fluentPut("returnGoodsId", r.id).fluentPut("orderId", Long.parseLong(r.orderId))
                    .fluentPut("orderSkuId", r.skuId).fluentPut("price", OrderStore.yuan(r.money()).toPlainString())
                    .fluentPut("createTime", r.createTime));
        }
        return Reply.ok(OrderApi.pager(page, mine.size(), offset, limit));
    }

    /** /a/return_goods/cancel.json?returnGoodsId: only a return still waiting for approval. */
    Reply cancel(HttpRequest request) {
        long id = request.longParam("returnGoodsId", 0);
        for (AfterSales.Return r : afterSales.returns) {
            if (r.id == id && r.user.equals(request.account.phone)) {
                if (r.status != AfterSales.RETURN_PENDING) {
                    return Reply.fail(CODE_BAD_INPUT, "退货已审核，不能取消");
                }
                r.status = AfterSales.RETURN_CANCELLED;
                return Reply.ok(new JSONObject());
            }
        }
        return Reply.fail(CODE_BAD_INPUT, "没有这个退货申请");
    }

    /** /a/return_goods/express_company_list.json: ExpressCompanyListBean of the data's carriers. */
    Reply expressCompanies(HttpRequest request) {
        return Reply.ok(new JSONObject().fluentPut("expressCompanys", afterSales.expressCompanies));
    }

    /**
     * /a/return_goods/express.json (returnGoodsId, expressCompany, expressNumber): the waybill of
     * an approved return, which then waits for its goods.
     */
    Reply express(HttpRequest request) {
        long id = request.longParam("returnGoodsId", 0);
        for (AfterSales.Return r : afterSales.returns) {
            if (r.id == id && r.user.equals(request.account.phone)) {
                String company = request.param("expressCompany", "");
                String number = request.param("expressNumber", "").trim();
                if (r.status != AfterSales.RETURN_APPROVED) {
                    return Reply.fail(CODE_BAD_INPUT, "退货未审核通过，不能填写物流");
                }
                if (!knownCompany(company) || number.isEmpty()) {
                    return Reply.fail(CODE_BAD_INPUT, "请填写物流公司和运单号");
                }
                r.expressCompany = company;
                r.expressNumber = number;
                r.status = AfterSales.RETURN_WAIT_RECEIVING;
                return Reply.ok(new JSONObject());
            }
        }
        return Reply.fail(CODE_BAD_INPUT, "没有这个退货申请");
    }

    private boolean knownCompany(String code) {
        for (JSONObject company : Catalog.objects(afterSales.expressCompanies)) {
            if (company.getString("companyName").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * /a/refund/refund_list/v2.json: the refunds, newest first, each {type, refundInfo}: of
     * returns (type 1) being or done refunding, and of orders cancelled after payment (type 2,
     * all their lines).
     */
    Reply refunds(HttpRequest request) {
        List<JSONObject> all = new ArrayList<>();
        for (AfterSales.Return r : afterSales.returns) {
            if (r.user.equals(request.account.phone) && r.status >= AfterSales.REFUND_REFUNDING) {
                all.add(refundBase(1, r.orderId, r.id, r.money(), r.status, r.createTime)
                        .fluentPut("orderSkuId", String.valueOf(r.skuId))
                        .fluentPut("skuInfoForRefund", skuInfo(lineOf(r))).fluentPut("num", r.num));
            }
        }
        for (OrderStore.Order order : state.orders().of(request.account.phone, OrderStore.State.CANCELLED)) {
            if (order.payTime > 0) {
                JSONArray skus = new JSONArray();
                for (OrderStore.Line line : order.lines) {
                    skus.add(new JSONObject(true).fluentPut("skuInfo", skuInfo(line)).fluentPut("num", line.count));
                }
                all.add(refundBase(2, order.id, Long.parseLong(order.id), order.finalAmount(),
                        AfterSales.REFUND_REFUNDING, order.cancelTime).fluentPut("skuInfoForRefund", skus));
            }
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject refund : all) {
            records.add(new JSONObject(true).fluentPut("type", refund.remove("type")).fluentPut("refundInfo", refund));
        }
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) request.longParam("limit", 20);
        return Reply.ok(OrderApi.pager(OrderApi.pageOf(records, offset, limit), records.size(), offset, limit));
    }

    private static JSONObject refundBase(int type, String orderId, long refundId, long money, int status, long time) {
        String yuan = OrderStore.yuan(money).toPlainString();
        return new JSONObject(true).fluentPut("type", type).fluentPut("orderId", orderId)
                .fluentPut("refundId", String.valueOf(refundId)).fluentPut("refundMoney", yuan).fluentPut("price", yuan)
                .fluentPut("refundStatus", status).fluentPut("createTime", time);
    }

    private OrderStore.Line lineOf(AfterSales.Return r) {
        return lineOf(state.orders().get(r.orderId), r.skuId);
    }

    static OrderStore.Line lineOf(OrderStore.Order order, long skuId) {
        for (OrderStore.Line line : order.lines) {
            if (line.skuId == skuId) {
                return line;
            }
        }
        return null;
    }
}
