/*
 * Loads pages of refund records and keeps them in one list that the adapter shares. loadData
 * clears the list and resets the pager on a refresh. It then shows a footer spinner or a dialog
 * and requests the page with the pager's limit and offset. The network handler it creates calls
 * parseRefundInfos, appends the result to refundInfos, advances pagingHelper and drives the view.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.refund.refund.BaseRefundInfo;
import com.jalsania.bumpstobabes.entity.net.refund.refund.RefundInfoForCancelOrder;
import com.jalsania.bumpstobabes.entity.net.refund.refund.RefundInfoForReturnGoods;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.List;

public class RefundRecordsPresenter {
    RefundRecordsView view;
    List<BaseRefundInfo> refundInfos = new ArrayList<>();
    CommonPager pagingHelper;

    public RefundRecordsPresenter(RefundRecordsView view) {
        this.view = view;
        pagingHelper = new CommonPager();
    }

    public void loadData(boolean isRefresh, boolean showLoadingDialog) {
        if (isRefresh) {
            // Clearing here empties the shared list before the response arrives. The rows vanish
            // from the adapter at its next notify.
            refundInfos.clear();
            pagingHelper.reset();
        }
        // This flag chooses the indicator and is passed to the handler so that the same indicator
        // is dismissed.
        boolean fromFooter = pagingHelper.isNotFirstPage();
        if (showLoadingDialog) {
            if (fromFooter) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }
        RequestParams params = new RequestParams();
        params.put("limit", pagingHelper.getLimit());
        params.put("offset", pagingHelper.getOffset());
        // The handler receives this presenter and reads and writes its fields directly.
        BTNetService.get("/a/refund/refund_list/v2.json", params, new RefundListNetHandler(this, showLoadingDialog, fromFooter, isRefresh));
    }

    /**
     * Returns a new list and leaves the field of the same name alone. The list is empty when the
     * pager or its datas is null.
     */
    final List<BaseRefundInfo> parseRefundInfos(CommonPagerBean<JSONObject> pager) {
        List<BaseRefundInfo> refundInfos = new ArrayList<>();
        if (pager == null || pager.datas == null) return refundInfos;
        List<JSONObject> records = pager.datas;
        for (int i = 0; i < records.size(); i++) {
            JSONObject object = records.get(i);
            BaseRefundInfo refundInfo;
            try {
                int type = object.getIntValue("type");
                // Type 1 parses as a return-goods record and type 2 as a cancelled-order record.
                // Any other type is skipped without an entry.
                switch (type) {
                    case 1:
                        refundInfo = JSON.parseObject(object.get("refundInfo").toString(), RefundInfoForReturnGoods.class);
                        refundInfos.add(refundInfo);
                        break;
                    case 2:
                        refundInfo = JSON.parseObject(object.get("refundInfo").toString(), RefundInfoForCancelOrder.class);
                        refundInfos.add(refundInfo);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return refundInfos;
    }

    public List<BaseRefundInfo> getRefundInfos() {
        return refundInfos;
    }
}
