/*
 * Contract the presenter drives: the list-data callbacks from ListDataView, plus next-page
 * results, an end-of-data signal and a title taken from loaded data.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;

import java.util.List;

public interface SingleXSelectNView extends ListDataView<Item> {

    /**
     * 加载到下一页商品数据, 并且显示出来
     *
     * @param data 商品列表
     */
    public void onMoreData(List<Item> data);

    /**
     * 没有下一页了!
     */
    public void onNoMore();

    /**
     * 设置标题,一会来了数据在设置标题
     */
    public void setTitle(String title);
}
