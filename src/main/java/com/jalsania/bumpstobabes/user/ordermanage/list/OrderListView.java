/*
 * Contract the order presenter drives: on top of ListDataView it adds a call for first display, a
 * call to append items and a call saying no more data exists.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderViewHolder;

import java.util.List;

public interface OrderListView extends ListDataView<OrderViewHolder.PositionedOrder>{

    /**
     * 初始化加载时直接显示
     */
    void onData(List<? extends OrderViewHolder.PositionedOrder> dataList);

    /**
     * 追加数据
     */
    void onAddData(List<? extends OrderViewHolder.PositionedOrder> newDataList);

    /**
     * 确第已经没有数据
     */
    void onNoMoreData();
}
