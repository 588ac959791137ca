/*
 * Keeps the flattened order list for one order-status tab and drives loading, paging and in-place
 * updates. refresh and loadMore go through load, which rewinds or checks the loader and starts a
 * request; its OrderPageCallback appends buildItems output to items and pushes the list to the
 * view. onEvent applies order-change events by editing header fields or removing an order's
 * entries, then may reload. The listener-only constructor serves the operating-group path:
 * loadOperatingGroups fetches groups and dispatchNotices forwards type-27 groups to the listener.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.RefundInfo;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListFooterViewHolder;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListHeaderViewHolder;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemViewHolder;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderViewHolder;
import com.jalsania.text.StringUtils;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */
public class OrderListPresenter
{

    OrderListView view;
    /**
     * Flat list where each order gives a header entry, up to two item entries (more after
     * updateOrder expands it) and a footer entry.
     */
    LinkedList<OrderViewHolder.PositionedOrder> items = new LinkedList<>();
    OrderListLoader loader;
    /**
     * Passed to OrderListLoader as the order status and compared with event indexes in
     * handleEventByState, where 0 makes events update headers instead of removing orders.
     */
    private int pageSize;
    private OperatingGroupNoticeListener listener;

    public OrderListPresenter(OrderListView view, int pageSize) {
        this.view = view;
        this.pageSize = pageSize;
        this.loader = new OrderListLoader(pageSize);
    }

    /**
     * Leaves view and loader null, so refresh, loadMore and the view updates in onEvent throw
     * NullPointerException on a presenter built this way.
     */
    public OrderListPresenter(OperatingGroupNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Turns load-more back on before reloading the first page, undoing showNoMore.
     */
    public void refresh(boolean showLoading) {
        view.setCanLoadMore(true);
        load(true, showLoading);
    }

    public void loadMore() {
        load(false, true);
    }

    private void showNoMore() {
        view.onNoMoreData();
        // 设置为不能再加载
        view.setCanLoadMore(false);
    }

    /**
     * A refresh clears items and rewinds the pager before requesting, so the callback appends the
     * first page to an empty list. A load-more stops early in the no-more state when the last
     * handled page said nothing remains.
     */
    private void load(final boolean refresh, boolean showLoading) {
        if (refresh) {
            items.clear();
            loader.reset();
        } else {
            if (!loader.isHasMore()) {
                showNoMore();
                return;
            }
        }

        if (showLoading) {
            if (refresh) {
                view.showLoading();
            } else {
                view.showFooterLoading();
            }
        }

        // OrderPageCallback takes (refresh, loadMore) in that order, so its refresh field receives
        // showLoading and its loadMore field receives this call's refresh flag.
        loader.load(new OrderPageCallback(this, showLoading, refresh));
    }

    /**
     * num counts item rows across all combinations and goods of one order. A goods with null
     * refund info adds one row, a goods with refund records adds one row per record, and an empty
     * refund list adds none. Example: goods with refund lists of sizes 3 and 1 give header, two
     * rows from the first goods, none from the second, then footer.
     */
    List<OrderViewHolder.PositionedOrder> buildItems(List<Order> orders) {

        List<OrderViewHolder.PositionedOrder> result = new ArrayList<>();

        if (orders != null) {
            for (Order order : orders) {
                // header
                OrderListHeaderViewHolder.HeaderData headerData = new OrderListHeaderViewHolder.HeaderData(order);
                result.add(headerData);

                int num = 0;
                // item
                List<CombinationGoods> combinations = order.getCombinationListWrapper().mCombinationGoodsList;
                for (CombinationGoods combination : combinations) {
                    List<Goods> goodsList = combination.mGoodsList;
                    for (int position = 0, size = goodsList.size(); position < size; position++) {
                        // Breaks only the goods loop; later combinations still run, but each
                        // breaks at once because num stays at 2.
                        if (num >= 2) {
                            break;
                        }

                        Goods goods = goodsList.get(position);
                        List<RefundInfo> refundInfoList = goods.tOrderListRefundInfos;
                        if (refundInfoList == null) {
                            num++;
                            result.add(new OrderListItemViewHolder.ItemData(order, combination, goods, null));
                            continue;
                        }
                        for (int refund = 0, refunds = refundInfoList.size(); refund < refunds; refund++, num++) {
                            if (num >= 2) {
                                break;
                            }
                            result.add(new OrderListItemViewHolder.ItemData(order, combination, goods, refundInfoList.get(refund)));
                        }
                    }
                }

                // footer
                OrderListFooterViewHolder.FooterData footerData = new OrderListFooterViewHolder.FooterData(order);
                result.add(footerData);
            }
        }

        return result;
    }

    /**
     * Expands or collapses an order's rows past the first two, counting rows the way buildItems
     * does. The header is found by identity, and headerPosition becomes its index plus 3, the slot
     * after two item rows. Example: header at index 4 with four rows in all gives headerPosition
     * 7. With showAll, rows 3 and 4 go in at 7 and 8; without it, index 7 is removed twice.
     * Collapsing assumes the extra rows are present. An order not in items leaves headerPosition
     * at 0.
     */
    public void updateOrder(Order tOrder) {
        int headerPosition = 0;
        int limit = 2;

        // 找到头部位置
        for (OrderViewHolder.PositionedOrder positionedOrder : items) {
            Order order = positionedOrder.getOrder();
            if (order == tOrder) {
                headerPosition = items.indexOf(positionedOrder);
                headerPosition += 3;
                break;
            }
        }

        for (CombinationGoods combination : tOrder.getCombinationListWrapper().mCombinationGoodsList) {
            for (Goods goods : combination.mGoodsList) {
                List<RefundInfo> refundInfos = goods.tOrderListRefundInfos;
                if (refundInfos == null) {
                    // The first two rows are skipped while limit counts down from 2; only later
                    // rows are added or removed.
                    if (limit <= 0) {
                        if (tOrder.showAll) {
                            items.add(headerPosition, new OrderListItemViewHolder.ItemData(tOrder, combination, goods, null));
                            headerPosition++;
                        } else {
                            items.remove(headerPosition);
                        }
                    }
                    limit--;
                } else {
                    for (RefundInfo refundInfo : refundInfos) {
                        if (limit <= 0) {
                            if (tOrder.showAll) {
                                items.add(headerPosition, new OrderListItemViewHolder.ItemData(tOrder, combination, goods, refundInfo));
                                headerPosition++;
                            } else {
                                items.remove(headerPosition);
                            }
                        }
                        limit--;
                    }
                }
            }
        }
    }

    public List<OrderViewHolder.PositionedOrder> getItems() {
        // Returns the live list, so changes made through it change the presenter's state.
        return items;
    }

    /**
     * 更新数据
     *
     * @param request 订单状态
     */
    public void onEvent(OrderListOptions request) {
        // Types 11, 33, 44 and 55 always go to handleOrderEvent; 22 only for a PayOrderRequest
        // with status 0; 66 updates headers on any tab and pushes items; any other type is
        // ignored.
        switch (request.getType()) {
            case 11:
            case 33:
            case 44:
            case 55:
                handleOrderEvent(request);
                break;
            case 22:
                if (request instanceof PayOrderRequest && ((PayOrderRequest) request).status == 0) {
                    handleOrderEvent(request);
                }
                break;
            case 66:
                updateOrderHeadInfo(request);
                view.onData(items);
                break;
            default:
                break;
        }
    }

    //处理订单事件
    private void handleOrderEvent(OrderListOptions request) {
        int state = pageSize;
        // isVisible gates the local edit and isEnabled the reload. When both hold, the edited list
        // is shown, then refresh clears and reloads it, with isRequired choosing whether the
        // loading view appears.
        if (request.isVisible()) {
            handleEventByState(state, request);
            view.onData(items);
        }
        if (request.isEnabled()) {
            refresh(request.isRequired());
        }
    }

    //按订单状态处理事件
    private void handleEventByState(int state, OrderListOptions request) {
        // An event whose index equals this tab's state is left alone. Otherwise tab 0 updates the
        // order's header in place and any other tab drops the order, using the title as its id.
        if (state != request.getIndex()) {
            if (state == 0) {
                updateOrderHeadInfo(request);
            } else {
                removeOrder(request.getTitle());
            }
        }
    }

    //更新订单头状态文案
    private void updateOrderHeadInfo(OrderListOptions request) {
        // Every entry of a matching order passes the check, so the same fields may be written
        // several times with the same values.
        for (OrderViewHolder.PositionedOrder positionedOrder : items) {
            Order order = positionedOrder.getOrder();
            OrderHeadInfo orderHeadInfo = order.orderHeadInfo;
            if (request.getTitle().equals(orderHeadInfo.id)) {
                // An index of -1 keeps the current state, an empty subtitle keeps the status text,
                // and canGetCoupon changes only when the option was explicitly set.
                if (request.getIndex() != -1) {
                    orderHeadInfo.state = request.getIndex();
                }
                if (!StringUtils.isEmpty(request.getSubtitle())) {
                    orderHeadInfo.status = request.getSubtitle();
                }
                if (request.isExplicitlySet()) {
                    orderHeadInfo.canGetCoupon = request.isSelected();
                }
            }
        }
    }

    //删除订单
    private void removeOrder(String orderId) {
        // Iterator.remove lets every entry with that id be dropped during the walk without
        // ConcurrentModificationException.
        for (Iterator<OrderViewHolder.PositionedOrder> it = items.iterator(); it.hasNext(); ) {
            OrderViewHolder.PositionedOrder positionedOrder = it.next();
            Order order = positionedOrder.getOrder();
            OrderHeadInfo orderHeadInfo = order.orderHeadInfo;
            if (orderId.equals(orderHeadInfo.id)) {
                it.remove();
            }
        }
    }

    boolean isEmptyPage(CommonPagerBean<Order> pageBean){
        // A null page, a null list and an empty list all count as empty.
        return pageBean == null|| pageBean.datas == null || pageBean.datas.size() == 0;
    }

    public void loadOperatingGroups()
    {
        Map<String, String> params = new HashMap<>();
        // The block id comes from ChannelCode; the reply is handled by OperatingGroupHandler,
        // which calls dispatchNotices.
        params.put("blockId", String.valueOf(ChannelCode.getOrderListBlockId()));
        RequestClient.get("/a/oper_group.json", params, (ResponseCallback) new OperatingGroupHandler(this));
    }

    void dispatchNotices(OperatingGroupBean bean){
        if (bean == null || bean.operGroups == null)
            return;
        // Each group gets its list index before it is checked, so index matches its place in the
        // response.
        for (int i = 0; i < bean.operGroups.size(); i++) {
            bean.operGroups.get(i).index = i;
            OperatingGroup operatingGroup = bean.operGroups.get(i);
            // Only type-27 groups reach the listener, and none are sent when no listener is set,
            // as with the view constructor.
            if (operatingGroup.getType() == 27
                    && listener != null){
                listener.onNotice(operatingGroup);
            }
        }

        for (OperatingGroup operatingGroup : bean.operGroups){
        }
    }
}
