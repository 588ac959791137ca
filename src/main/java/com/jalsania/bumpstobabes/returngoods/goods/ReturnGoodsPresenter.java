/*
 * Owns the list of return records and the pager for the return goods screen: loadData sends each
 * page request, and ReturnGoodsListHandler fills items and drives ReturnGoodsView. Between
 * register and unregister it also listens on EventBus, updating one row when a return's status
 * changes and reloading on a matching order-list event.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.refund.money.RefundInfoEntity;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.returngoods.ReturnGoodsOption;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsPresenter {

    List<RefundInfoEntity> items;

    ReturnGoodsView view;

    CommonPager pager;

    public ReturnGoodsPresenter(ReturnGoodsView view) {
        pager = new CommonPager();
        this.items = new ArrayList<>();
        this.view = view;
    }

    public void loadData(boolean resetPager, boolean showProgress) {
        // A reset empties the shared list right away, before the reply arrives.
        if (resetPager) {
            items.clear();
            pager.reset();
        }
        // Example: a scroll load past the first page gives true, so the footer spinner shows
        // instead of the loading dialog.
        boolean footerProgress = pager.isNotFirstPage();
        if (showProgress) {
            if (footerProgress) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }
        RequestParams params = new RequestParams();
        params.put("limit", pager.getLimit());
        params.put("offset", pager.getOffset());
        // resetPager doubles as showErrorView, so only full reloads can show the error view.
        BTNetService.get("/a/return_goods/return_goods_list.json", params, new ReturnGoodsListHandler(this, showProgress, footerProgress, resetPager));
    }


    final List<RefundInfoEntity> extractDatas(CommonPagerBean<RefundInfoEntity> bean) {
        // A null reply or null datas gives an empty list, so addAll in the handler never receives
        // null.
        return (bean == null || bean.datas == null) ? new ArrayList<RefundInfoEntity>() : bean.datas;
    }

    public List<RefundInfoEntity> getItems() {
        return items;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void onEvent(ReturnGoodsOption option) {
        // The title carries the numeric id posted by CancelReturnHandler, and a non-numeric title
        // throws NumberFormatException; only the first matching row is updated.
        int returnGoodsId = Integer.parseInt(option.title);
        for (int i = 0; i < items.size(); i++) {
            RefundInfoEntity itemEntity = items.get(i);
            if (itemEntity.returnGoodsId == returnGoodsId) {
                itemEntity.returnGoodsStatus = option.code;
                view.updateItem(i);
                break;
            }
        }
    }

    public void onEvent(OrderListOptions option) {
        if (option.getType() == 55 && option.isEnabled()) {
            loadData(true, false);
        }
    }
}
