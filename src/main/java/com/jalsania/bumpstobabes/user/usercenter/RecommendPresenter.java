/*
 * Loads recommended items page by page and moves a UserView through its loading, data, empty and
 * error states. loadRecommend sends the request, and its RecommendCallback calls stopLoading and
 * then either handleResult or onLoadFailed. The latest page is kept in pager and supplies both the
 * next offset and the total count. The refresh flag chooses between full-screen and footer
 * feedback at every step.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.user.UserView;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter {

    private UserView view;
    /**
     * Null until the first success, and replaced rather than merged on each result, so it
     * describes only the latest page.
     */
    private CommonPagerBean<Item> pager;

    public RecommendPresenter(UserView view) {
        this.view = view;
    }

    public void loadRecommend(boolean refresh) {
        int offset = 0;
        if (!refresh) {
            // Loading more needs an earlier page that reports more data; otherwise no request is
            // sent and no loading is shown.
            if (pager == null || !pager.hasMore()) {
                return;
            }
            offset = pager.getNextOffset();
        }
        startLoading(refresh);
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(20));
        params.put("offset", String.valueOf(offset));
        params.put("blockId", String.valueOf(1));
        // A refresh always asks for 20 items from offset 0.
        RequestClient.get("/a/recommend/item.json", params, new RecommendCallback(this, refresh));
    }

    final void onLoadFailed(boolean refresh) {
        if (refresh) {
            view.showError();
        } else {
            // A failed page load turns load-more back on, so the user can try again.
            view.setCanLoadMore(true);
        }
    }

    void handleResult(CommonPagerBean<Item> result, boolean refresh) {
        pager = result;
        if (result.datas.size() == 0) {
            if (refresh) {
                view.showNoData();
            } else {
                view.onNoMore();
            }
        } else {
            if (refresh) {
                view.onGetData(result.datas);
            } else {
                view.onMoreData(result.datas);
            }
        }
    }

    private void startLoading(boolean refresh) {
        if (refresh) {
            view.showLoading();
        } else {
            view.showFooterLoading();
        }
    }

    final void stopLoading(boolean refresh) {
        if (refresh) {
            view.hideLoading();
        } else {
            view.cancelFooterLoading();
        }
    }

    public int getTotalCount() {
        return pager != null ? pager.totalCount : 0;
    }

    public int getSpanSize(int position, ItemListAdapter adapter) {
        // Content positions get span 1 and header or footer positions get 2. With 1 header and 10
        // items, positions 1 to 10 return 1, while positions 0 and 11 return 2.
        return adapter.getHeaderCount() <= position && position < adapter.getContentCount() + adapter.getHeaderCount() ? 1 : 2;
    }
}
