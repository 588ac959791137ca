/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of evaluations (EvaluationCenterPresenter, SendEvaluatePresenter, EvaluationLoader)
 * and of the pictures sent with evaluations and returns (BumpsImageLoader's upload addresses):
 * the lines of an order with whether each is evaluated, sending evaluations (which also join the
 * item's evaluations of the detail page), the user's evaluations in pages and the one of an
 * order line. Evaluations are the after-sales state's.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class CommentApi {

    static final int CODE_BAD_INPUT = -1;
    /** The longest evaluation text the app lets one type (send_evaluate_max_length). */
    static final int MAX_REVIEW_LENGTH = 500;

    private final ShopState state;
    private final AfterSales afterSales;

    CommentApi(ShopState state, AfterSales afterSales) {
        this.state = state;
        this.afterSales = afterSales;
    }

    /** /a/comment/order_comment.json?orderId: EvaluationCenterWrapper {skuInfos} of the order's lines. */
    Reply orderComments(HttpRequest request) {
        OrderStore.Order order = state.orders().get(request.param("orderId"));
        if (order == null || !order.user.equals(request.account.phone)) {
            return Reply.fail(CODE_BAD_INPUT, "没有这个订单");
        }
        JSONArray skuInfos = new JSONArray();
        for (OrderStore.Line line : order.lines) {
            skuInfos.add(new JSONObject(true).fluentPut("orderId", order.id)
                    .fluentPut("itemId", String.valueOf(line.itemId)).fluentPut("itemName", line.name)
                    .fluentPut("description", JSONObject.parseObject(line.description)).fluentPut("skuId", line.skuId)
                    .fluentPut("itemImage", state.absoluteUrl(line.image))
                    .fluentPut("commented", afterSales.commentOf(order.id, line.skuId) != null));
        }
        return Reply.ok(new JSONObject().fluentPut("skuInfos", skuInfos));
    }

    /**
     * /a/comment.json (commentParamStr: a JSON array of Evaluate): each of a line of the user's
     * received order not evaluated yet, with 1 to 5 stars and a text. All are checked before any
     * is kept.
     */
    Reply send(HttpRequest request) {
        List<JSONObject> sent;
        try {
            sent = Catalog.objects(JSON.parseArray(request.param("commentParamStr", "")));
        } catch (JSONException | ClassCastException e) {
            sent = new ArrayList<>();
        }
        if (sent.isEmpty()) {
            return Reply.fail(CODE_BAD_INPUT, "没有评价");
        }
        for (JSONObject evaluate : sent) {
            String refusal = refusal(request.account, evaluate);
            if (refusal != null) {
                return Reply.fail(CODE_BAD_INPUT, refusal);
            }
        }
        for (JSONObject evaluate : sent) {
            OrderStore.Order order = state.orders().get(evaluate.getString("orderId"));
            List<String> pictures = evaluate.getJSONArray("pictures") == null ? new ArrayList<>()
                    : evaluate.getJSONArray("pictures").toJavaList(String.class);
            AfterSales.Comment comment = afterSales.comment(order, ReturnApi.lineOf(order, evaluate.getLongValue("skuId")),
                    evaluate.getIntValue("score"), evaluate.getString("review").trim(), pictures,
                    evaluate.getBooleanValue("anonymity"), state.now());
            // Shown with the item's evaluations on its detail page too (state.details()).
            state.details().data().getJSONArray("evaluations").add(new JSONObject(true)
                    .fluentPut("itemId", comment.itemId).fluentPut("skuId", comment.skuId)
                    .fluentPut("name", request.account.name).fluentPut("headImg", request.account.avatar)
                    .fluentPut("anonymity", comment.anonymity).fluentPut("score", comment.score)
                    .fluentPut("review", comment.review).fluentPut("pictures", AfterSales.strings(comment.pictures))
                    .fluentPut("commentTime", comment.time));
        }
        return Reply.ok(new JSONObject());
    }

    private String refusal(Account account, JSONObject evaluate) {
        OrderStore.Order order = state.orders().get(evaluate.getString("orderId"));
        if (order == null || !order.user.equals(account.phone) || order.state != OrderStore.State.RECEIVED) {
            return "只能评价已收货的订单";
        }
        OrderStore.Line line = ReturnApi.lineOf(order, evaluate.getLongValue("skuId"));
        if (line == null) {
            return "订单中没有这件商品";
        }
        if (afterSales.commentOf(order.id, line.skuId) != null) {
            return "这件商品已经评价过了";
        }
        int score = evaluate.getIntValue("score");
        String review = evaluate.getString("review") == null ? "" : evaluate.getString("review").trim();
        if (score < 1 || score > 5) {
            return "请给商品打分";
        }
        if (review.isEmpty() || review.length() > MAX_REVIEW_LENGTH) {
            return "请填写评价内容";
        }
        return null;
    }

    /** /a/comment/my_comment.json?offset&limit: CommonPagerBean<Evaluation>, newest first. */
    Reply mine(HttpRequest request) {
        List<AfterSales.Comment> mine = new ArrayList<>();
        for (AfterSales.Comment comment : afterSales.comments) {
            if (comment.user.equals(request.account.phone)) {
                mine.add(0, comment);
            }
        }
        int offset = (int) Math.max(0, request.longParam("offset", 0));
        int limit = (int) request.longParam("limit", 20);
        List<JSONObject> page = new ArrayList<>();
        for (AfterSales.Comment comment : OrderApi.pageOf(mine, offset, limit)) {
            page.add(evaluation(comment));
        }
        return Reply.ok(OrderApi.pager(page, mine.size(), offset, limit));
    }

    /** /a/comment/sku_comment.json?orderId&itemId&skuId: the Evaluation of one order line. */
    Reply ofSku(HttpRequest request) {
        AfterSales.Comment comment = afterSales.commentOf(request.param("orderId", ""), request.longParam("skuId", 0));
        if (comment == null || !comment.user.equals(request.account.phone)) {
            return Reply.fail(CODE_BAD_INPUT, "还没有评价");
        }
        return Reply.ok(evaluation(comment));
    }

    private JSONObject evaluation(AfterSales.Comment comment) {
        OrderStore.Line line = ReturnApi.lineOf(state.orders().get(comment.orderId), comment.skuId);
        JSONObject skuInfo = new JSONObject(true).fluentPut("skuId", String.valueOf(line.skuId))
                .fluentPut("itemId", String.valueOf(line.itemId)).fluentPut("itemName", line.name)
                .fluentPut("itemImage", state.absoluteUrl(line.image))
                .fluentPut("description", JSONObject.parseObject(line.description));
        return new JSONObject(true).fluentPut("skuInfo", skuInfo).fluentPut("score", comment.score)
                .fluentPut("review", comment.review).fluentPut("statusStr", "已发布")
                .fluentPut("pictures", AfterSales.strings(comment.pictures)).fluentPut("replyContent", comment.reply)
                .fluentPut("commentTime", comment.time);
    }

    /**
     * /upload/commentPic and /upload/returnGoodsPic: the multipart field "image" kept under a new
     * name; UploadedImageBean {url} where it can be fetched.
     */
    Reply upload(HttpRequest request) {
        byte[] image = image(request);
        if (image == null || image.length == 0) {
            return Reply.fail(CODE_BAD_INPUT, "没有图片");
        }
        String name = request.path.substring(request.path.lastIndexOf('/') + 1) + "-" + (afterSales.uploads.size() + 1) + ".jpg";
        afterSales.uploads.put(name, image);
        return Reply.ok(new JSONObject().fluentPut("url", state.baseUrl + "/upload/pic/" + name));
    }

    /** /upload/pic/{name}: a picture uploaded before. */
    Reply picture(HttpRequest request) {
        byte[] image = afterSales.uploads.get(request.pathVar("name"));
        return image == null ? Reply.status(404, "no such picture") : Reply.bytes("image/jpeg", image);
    }

    /** The bytes of the part named "image" of a multipart/form-data body; null when there is none. */
    static byte[] image(HttpRequest request) {
        String type = request.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"image\"")) {
                int from = headEnd + 4;
                int to = next - 2;
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
