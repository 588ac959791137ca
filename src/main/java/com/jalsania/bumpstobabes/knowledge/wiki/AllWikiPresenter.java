/*
 * Keeps the paging state and the accumulated articles, and sends the list request. loadData picks
 * dialog or footer loading and hands the same flags to an AllWikiPagerCallback. That callback
 * writes into pager and articles through the package fields, then calls notifyDataLoaded and
 * hideLoadingState.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AllWikiPresenter {

    /*package*/ CommonPager pager = new CommonPager();
    /*package*/ ArrayList<DoctorArticle> articles = new ArrayList<>();
    /*package*/ AllWikiView view;

    public AllWikiPresenter(AllWikiView view) {
        this.view = view;
        // Page size is 10; AllWikiScrollListener doubles it for its fast-navigate threshold.
        pager.setLimit(10);
    }

    /**
     * 每页的单位
     * @return 分页单位
     */
    public int getPageSize() {
        return pager.getLimit();
    }

    public int getTotalCount() {
        return pager.getTotalCount();
    }

    /**
     * 加载数据
     * @param isReset 是否刷新
     * @param showLoading 是否显示loading
     */
    public void loadData(boolean isReset, boolean showLoading) {
        if (isReset) {
            articles.clear();
            pager.reset();
        }

        // Evaluated after any reset, so a reset call decides from the reset pager.
        boolean isFooter = pager.isNotFirstPage();
        //准备loading
        if (showLoading) {
            if (isFooter) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        Map<String, String> params = new HashMap<>();
        // For example, limit 10 with a pager offset of 20 sends limit=10 and offset=20.
        params.put("limit", String.valueOf(pager.getLimit()));
        params.put("offset", String.valueOf(pager.getOffset()));

        RequestClient.get("/a/article/listAll.json", params, new AllWikiPagerCallback(this, showLoading, isFooter));
    }

    /*package*/ final void hideLoadingState(boolean showLoading, boolean isFooter) {
        //取消loading
        if (showLoading) {
            // This must receive the same flags that loadData used, so it undoes exactly what was
            // shown.
            if (isFooter) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    /*package*/ final void notifyDataLoaded(int oldArticlesCount) {
        //数据
        if (articles.size() > 0) {
            // An old count of zero means a first page or a reset, so the view redraws everything;
            // otherwise only the appended tail is announced.
            if (oldArticlesCount == 0) {
                view.onGetData(articles);
            } else {
                view.onLoadMoreData(articles, oldArticlesCount);
            }
        } else {
            view.showNoData();
        }
    }

    public void restoreState(CommonPager restoredCommonPager, ArrayList<DoctorArticle> restoredDoctorArticle) {
        // The pager object itself is replaced. The load-more flag is not set here; the activity
        // restores it separately.
        pager = restoredCommonPager;
        articles.clear();
        articles.addAll(restoredDoctorArticle);
        view.onGetData(articles);
    }

    public CommonPager getPager() {
        return pager;
    }

    public ArrayList<DoctorArticle> getArticles() {
        // Returns the live list, not a copy.
        return articles;
    }
}
