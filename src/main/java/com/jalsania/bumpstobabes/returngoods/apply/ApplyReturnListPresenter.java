/*
 * Pages through the list of orders eligible for return from the server and turns it into display
 * rows. loadPage sends the request with an offset and a limit. PageResultHandler passes the
 * response to mergePage and then to refreshItems, which flattens the cached page into header and
 * SKU rows for the view. The cached page is the shared state: later pages are appended to it, and
 * updateReturnNum edits it in place before the rows are rebuilt. The first page shows a blocking
 * loading dialog, and later pages show a footer instead.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import android.util.Log;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.entity.net.refund.apply.ReturnGoodsApplyBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.returngoods.apply.item.ApplyModel;
import com.jalsania.bumpstobabes.returngoods.apply.item.ReturnGoodsApplyModel;
import com.jalsania.bumpstobabes.returngoods.apply.item.ReturnGoodsInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ApplyReturnListPresenter {

    /**
     * Merged result of every page loaded so far; null until the first response arrives.
     */
    private CommonPagerBean<ReturnGoodsApplyBean> page;

    /**
     * Package-private so PageResultHandler can show the error view.
     */
    ApplyReturnListView view;

    public interface ApplyReturnListView {

        void showApplyList(List<ApplyModel> items);

        void changeToRefundPage();

        void changeToReturnRecordPage();

        void showNetErrorView();

        void showNoApplyList();

        void showFooterLoading();

        void cancelFooterLoading();

    }

    public ApplyReturnListPresenter(ApplyReturnListView view) {
        this.view = view;
    }

    public void loadFirstPage() {
        // Offset 0, 20 rows, with the blocking loading dialog.
        loadPage(0, 20, true);
    }

    /**
     * With no page cached yet, this falls back to the first page. When page.hasMore() is false, it
     * does nothing.
     */
    public void loadNextPage() {
        if (page == null) {
            loadFirstPage();
        } else if (page.hasMore()) {
            loadPage(page.getNextOffset(), page.limit, false);
        }
    }

    private void loadPage(int offset, int limit, boolean blockingUi) {
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", limit);


        if (offset != 0) {
            showLoadMoreFooter(offset);
        }
        if (blockingUi) BaseActivity.requestShowLoadingDialog();
        // The handler keeps the offset and blockingUi so it undoes exactly the loading UI shown
        // here.
        BTNetService.get("/a/return_goods/order_list.json", params, new PageResultHandler(this, offset, blockingUi));

    }

    /**
     * Called by the handler on both success and error; offset 0 never had a footer to remove.
     */
    void hideLoadMoreFooter(int offset) {
        if (offset != 0) {
            view.cancelFooterLoading();
        }
    }


    private void showLoadMoreFooter(int offset) {
        if (offset != 0) {
            view.showFooterLoading();
        }
    }

    /**
     * A null response leaves the state unchanged. A first page (offset 0) replaces it, so a first
     * page asked for twice is listed once. Otherwise the new response's paging fields replace the
     * old ones and its rows are appended: 20 kept plus 20 new gives 40 in page.datas.
     */
    void mergePage(CommonPagerBean<ReturnGoodsApplyBean> returnGoodsApplyBeanCommonPagerBean) {
        if (returnGoodsApplyBeanCommonPagerBean == null) return;
        if (page == null || returnGoodsApplyBeanCommonPagerBean.offset == 0) {
            page = returnGoodsApplyBeanCommonPagerBean;
        } else {
            List<ReturnGoodsApplyBean> results = page.datas;
            // If the kept page had no rows, the new rows become the list as is.
            if (results == null) {
                results = returnGoodsApplyBeanCommonPagerBean.datas;
            } else {
                results.addAll(returnGoodsApplyBeanCommonPagerBean.datas);
            }
            returnGoodsApplyBeanCommonPagerBean.datas = results;
            page = returnGoodsApplyBeanCommonPagerBean;
        }
    }

    /**
     * Rebuilds the whole row list on each call. For each order it adds a header row, then one row
     * per SKU with num above 0 for which canReturnGoods() or cantReturnForOverseas() is true.
     * Orders with no SKU list are skipped. Example: an order whose SKUs have num 2 and 0, both
     * returnable, yields a header and one SKU row.
     */
    final void refreshItems() {
        if (page != null && page.datas != null && !page.datas.isEmpty()) {
            List<ApplyModel> items = new ArrayList<>();
            for (int i = 0; i < page.datas.size(); i++) {
                ReturnGoodsApplyBean returnGoodsApplyBean = page.datas.get(i); //header
                if (returnGoodsApplyBean.tReturnGoodsInfos == null || returnGoodsApplyBean.tReturnGoodsInfos.isEmpty()) {
                    continue;
                }
                ReturnGoodsApplyModel header = new ReturnGoodsApplyModel();
                header.setReturnGoodsApplyBean(returnGoodsApplyBean);
                items.add(header);

                boolean containsItems = false;

                for (final ReturnGoodsInfo info : returnGoodsApplyBean.tReturnGoodsInfos) { //infos
                    if ((!info.canReturnGoods() && !info.cantReturnForOverseas()) || info.num <= 0)
                        continue;
                    containsItems = true;

                    ReturnGoodsInfoModel sku = new ReturnGoodsInfoModel();
                    sku.setReturnGoodsInfo(info);

                    items.add(sku);
                }

                // The header goes in first so it sits before its SKUs, and it is taken out again
                // when none qualified.
                if (!containsItems) {
                    items.remove(header);
                }
            }
            Log.d("ApplyPresenter", "processBean() called with: " + items);
            // An empty list is still passed on, and the fragment turns it into the empty state.
            view.showApplyList(items);
        } else {
            Log.d("ApplyPresenter", "processBean() called with: null");
            view.showNoApplyList();
        }
    }

    /**
     * isReturnGoods() is checked first, so a SKU for which both checks hold goes to the record
     * page. A null info, or one where neither holds, does nothing.
     */
    public void navigateByStatus(ReturnGoodsInfo info) {
        if(info != null){
            if(info.isReturnGoods()) {
                view.changeToReturnRecordPage();
            }else if(info.isRefunding()) {
                view.changeToRefundPage();
            }
        }

    }

    /**
     * Walks the orders and their SKUs from the end, so remove(i) and remove(j) do not shift
     * indexes still to be visited. Along the way it drops null orders and SKUs that are null or
     * have num 0 or less. At the first SKU whose orderId and orderSkuId match the event, it sets
     * the new num, or removes the SKU when that num is 0 or less. It drops the order if that
     * leaves it empty, then stops. Example: event num 1 for a SKU at num 3 leaves it at 1.
     */
    public void updateReturnNum(ReturnGoodsInfo info) { //使用退货信息更新退款信息
        if (page != null && page.datas != null && info != null) {
            for (int i = page.datas.size() - 1; i >= 0 ; i--) {
                ReturnGoodsApplyBean returnGoodsApplyBean = page.datas.get(i);
                if (returnGoodsApplyBean != null && returnGoodsApplyBean.tReturnGoodsInfos != null) {
                    boolean finish = false;
                    for (int j = returnGoodsApplyBean.tReturnGoodsInfos.size() - 1; j >= 0 ; j--) {
                        ReturnGoodsInfo returnGoodsInfo = returnGoodsApplyBean.tReturnGoodsInfos.get(j);

                        if (returnGoodsInfo == null || returnGoodsInfo.num <= 0) { //set 为0的值不显示
                            returnGoodsApplyBean.tReturnGoodsInfos.remove(j);
                            continue;
                        }

                        if (returnGoodsInfo.orderId == info.orderId && returnGoodsInfo.orderSkuId == info.orderSkuId) {
                            if (info.num <= 0) { //传过来的值是0，移除该条信息
                                returnGoodsApplyBean.tReturnGoodsInfos.remove(j);
                            } else { //传过来的值表示退货后的个数
                                returnGoodsInfo.num = info.num;
                            }

                            if (returnGoodsApplyBean.tReturnGoodsInfos.isEmpty()) { //该结果集已经空了
                                page.datas.remove(i);
                            }
                            finish  = true;
                            break;
                        }
                    }
                    if (finish)  break; //已找到匹配项，退出循环
                } else {
                    page.datas.remove(i); //值为空的情况移除
                }
            }
            // The rows are rebuilt even when nothing matched, so the cleanup above still reaches
            // the view.
            refreshItems();
        }
    }
}
