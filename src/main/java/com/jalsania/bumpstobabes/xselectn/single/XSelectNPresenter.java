/*
 * Loads pages of a discount's items and routes the results to the view. load issues a GET with the
 * discount ids and, for later pages, the offset from the stored pager; OptionDiscountCallback then
 * calls hideLoadingState and then handleResult or handleError. The pager kept from the last
 * non-empty response decides whether more pages exist and supplies the total count.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OptionDiscountWithItem;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XSelectNPresenter {
    private SingleXSelectNView view;
    private String discountIds;
    private CommonPagerBean<Item> pager;

    public XSelectNPresenter(SingleXSelectNView view, String discountIds) {
        this.view = view;
        this.discountIds = discountIds;
    }

    public void load(boolean refresh, boolean showProgress) {
        String offset = null;
        if (!refresh) {
            // A next page needs a stored pager that has more data; otherwise nothing is requested
            // and no loading state is shown.
            if (pager == null || !pager.hasMore()) {
                return;
            }
            offset = String.valueOf(pager.getNextOffset());
        }
        showLoadingState(refresh, showProgress);

        Map<String, String> params = new HashMap<>();
        params.put("optionalDiscountIds", discountIds);
        if (offset != null) {
            params.put("offset", offset);
        }

        RequestClient.get("/a/optional_discount.json", params,
                (ResponseCallback) new OptionDiscountCallback(this, refresh, showProgress));
    }

    final void handleError(boolean refresh) {
        if (refresh) {
            view.showError();
        } else {
            // A failed next-page load keeps load-more enabled so scrolling can try again. A failed
            // refresh shows the error layout instead.
            view.setCanLoadMore(true);
        }
    }

    void handleResult(List<OptionDiscountWithItem> dataList, boolean refresh) {
        // Only the first entry is used, and a null or empty item list counts as no data. For
        // example, a next page with zero datas calls onNoMore and keeps the old pager.
        if (dataList.size() != 0 && dataList.get(0) != null && dataList.get(0).items != null && dataList.get(0).items.datas != null && dataList.get(0).items.datas.size() != 0) {
            pager = dataList.get(0).items;
            if (refresh) {
                view.onGetData(pager.datas);
                view.setTitle(dataList.get(0).title);
            } else {
                view.onMoreData(pager.datas);
            }
        } else {
            if (refresh) {
                view.showNoData();
            } else {
                view.onNoMore();
            }
        }
    }

    private void showLoadingState(boolean refresh, boolean showProgress) {
        // With showProgress false, as on pull-to-refresh, no loading UI is shown. hideLoadingState
        // checks the same flags, so each show is paired with its hide.
        if (showProgress) {
            if (refresh) {
                view.showLoading();
            } else {
                view.showFooterLoading();
            }
        }
    }

    final void hideLoadingState(boolean refresh, boolean showProgress) {
        if (showProgress) {
            if (refresh) {
                view.hideLoading();
            } else {
                view.cancelFooterLoading();
            }
        }
    }

    public int getTotalCount() {
        return pager != null ? pager.totalCount : 0;
    }

    /**
     * 内容项占1列, 其余(头部/尾部)占满2列
     */
    public int getItemViewType(int position, ItemListAdapter adapter) {
        // Example: with 1 header and 10 content items, positions 1 to 10 get span 1, while
        // positions 0 and 11 get span 2.
        if (adapter.getHeaderCount() <= position && position < adapter.getContentCount() + adapter.getHeaderCount()) {
            return 1;
        }
        return 2;
    }
}
