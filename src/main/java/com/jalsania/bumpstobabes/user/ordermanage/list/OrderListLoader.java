/*
 * Fetches one page of orders for a status from /a/order/list.json, with CommonPager tracking limit
 * and offset. load sends the current limit, offset and status and routes the reply to the
 * callback. The pager only moves when the caller passes the page to handlePage, which also records
 * hasMore. reset goes back to the first page with limit 15.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderPageWrapper;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.net.BTNetService;

public class OrderListLoader
{

    /**
     * 订单状态
     */
    private int status;
    /**
     * 帮助类
     */
    private CommonPager pageHelper = new CommonPager();
    /**
     * 是否有数据
     */
    private boolean hasMore;

    public interface OrderListCallback
    {

        void onSuccess(OrderPageWrapper pageWrapper);

        void onFailure();
    }

    public OrderListLoader(int status) {
        this.status = status;
        // Default page size of 15; handlePage replaces it with the limit the server returns.
        pageHelper.setLimit(15);
    }

    public void load(OrderListCallback callback) {
        OrderListNetHandler handler = new OrderListNetHandler(this, callback);
        RequestParams params = new RequestParams();
        params.put("limit", pageHelper.getLimit());
        params.put("offset", pageHelper.getOffset());
        params.put("status", status);
        BTNetService.get("/a/order/list.json", params, handler);
    }

    void reset() {
        pageHelper.reset();
        pageHelper.setLimit(15);
    }


    void handlePage(CommonPagerBean pageBean) {
        pageHelper.setLimit(pageBean.limit);
        pageHelper.update(pageBean);
        // hasMore starts false, so a loadMore before any page is handled reports no more data.
        hasMore = pageHelper.hasMore(pageBean);
    }

    boolean isHasMore() {
        return hasMore;
    }


}
