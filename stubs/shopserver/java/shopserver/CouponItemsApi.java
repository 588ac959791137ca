/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * The items a coupon of the signed-in user can be used on (CouponItemsActivity's CouponPresenter):
 * those of its kind's brands in checkout.json, or every item on sale for a kind good for the whole
 * shop ("全场通用"), searched with the filter bar's and filter screen's parameters as the search
 * page is.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class CouponItemsApi {

    private final CheckoutState checkout;
    private final SearchApi search;

    CouponItemsApi(CheckoutState checkout, SearchApi search) {
        this.checkout = checkout;
        this.search = search;
    }

    /**
     * /a/user/coupon/search/{couponId}.json: SearchItemsBean, one page of the items of the coupon
     * kind (checkout.json's couponTemplates, whose useAction leads to the page) in the asked order,
     * with the filter choices of all of them; an unknown kind answers CODE_BAD_INPUT.
     */
    Reply items(HttpRequest request) {
        JSONObject template = checkout.couponTemplate(DetailApi.parseLong(request.pathVar("couponId")));
        if (template == null) {
            return Reply.fail(CouponApi.CODE_BAD_INPUT, "优惠券不存在");
        }
        Catalog.Query query = search.query(request);
        query.keyword = "";
        List<JSONObject> scope = checkout.couponItems(template);
        List<JSONObject> found = checkout.shop.catalog().search(query);
        found.retainAll(scope);
        return Reply.ok(search.result(request, found, scope));
    }
}
