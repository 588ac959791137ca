/*
 * Loads a topic page and its item list and passes the results to a PresenterView. Callers set a
 * LoadState and then call load(). FIRST fetches the whole topic, ITEM_LIST fetches the item list
 * again after a paging reset, ITEM_MORE fetches the next page, and NONE does nothing. The three
 * callback classes write entity, state and paging on this object directly and report to view. The
 * sort type and filter set here are stored in searchParams, which builds the query for both list
 * requests.
 */
package com.jalsania.bumpstobabes.mall.presenter;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.mall.MallEntity;
import com.jalsania.bumpstobabes.net.RestFullUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.result.SearchParams;
import com.jalletra.net.ResponseCallback;

import java.util.Map;

public class SpecialMallPresenter {
    private SearchParams searchParams = new SearchParams();
    String topicId;
    PresenterView view;
    CommonPager paging = new CommonPager();
    MallEntity entity;
    /**
     * Null until setState is called. load() switches on it, and switching on a null enum throws
     * NullPointerException, so setState must come first.
     */
    LoadState state;

    public SpecialMallPresenter(PresenterView view, String topicId) {
        searchParams.setCategoryParamName("catIds");
        this.view = view;
        this.topicId = topicId;
    }

    public void setState(LoadState state) {
        this.state = state;
    }

    public void load() {
        switch (state) {
            case FIRST:
                loadFirstPage();
                break;
            case ITEM_LIST:
                loadItemList();
                break;
            case ITEM_MORE:
                loadMore();
                break;
            default:
        }
    }

    private void loadFirstPage() {
        RequestClient.get(RestFullUtil.convertUrl("/a/st/{stId}.json", topicId), new MallEntityCallback(this));
        // The dialog is requested after the request is sent; MallEntityCallback dismisses it on
        // both success and failure.
        BaseActivity.requestShowLoadingDialog();
    }

    private void loadMore() {
        if (hasMore()) {
            view.showFooterLoading();
            // paging is updated from the current item pager before buildParams fills the request
            // parameters from it.
            paging.update(entity.items);
            RequestClient.get(RestFullUtil.convertUrl("/a/st/list/{stId}.json", topicId), buildParams(), (ResponseCallback) new LoadMoreCallback(this));
        }
    }

    private boolean hasMore() {
        // Example: totalCount 50, offset 20 and limit 20 give 40 < 50, so a request is made. With
        // offset 40 the sum is 60, so no request is made and no footer is shown.
        return entity != null && entity.items != null && entity.items.totalCount > entity.items.limit + entity.items.offset;
    }

    private void loadItemList() {
        // paging is reset before buildParams reads it, and ItemsOnlyCallback then replaces the
        // held items instead of appending.
        paging.reset();
        RequestClient.get(RestFullUtil.convertUrl("/a/st/list/{stId}.json", topicId), buildParams(), (ResponseCallback) new ItemsOnlyCallback(this));
        BaseActivity.requestShowLoadingDialog();
    }

    private Map<String, String> buildParams() {
        searchParams.fillRequestParams(paging, true);
        return searchParams.getParams();
    }

    public int getTotalCount() {
        return entity != null && entity.items != null ? entity.items.totalCount : 0;
    }

    public int getOffset() {
        // Example: page number 3 gives 6; the scroll listener compares visible list positions
        // against this value.
        return paging.getPageNum() * 2;
    }

    public void setSortType(int sortType) {
        searchParams.setSortType(sortType);
    }

    public void setFilterEntity(FilterEntity entity) {
        searchParams.setFilterEntity(entity);
    }

    public String getTopicId() {
        return topicId;
    }

    public interface PresenterView {
        void showTitle(String title);
        void setShare(String image, String title, String description);
        String getViewName();

        void showShareView();
        void showOnlyWebView(String content);
        void showOfflineView();
        void showNetErrorView();

        void refreshWebView(String content);
        void refreshCoverView(String img);
        void refreshItemsView(CommonPagerBean<Item> pager);

        void showFooterLoading();
        void cancelFooterLoading();
        void onFilterEntityGot(FilterEntity filterEntity);
    }

    public enum LoadState {
        FIRST,
        ITEM_LIST,
        ITEM_MORE,
        NONE
    }
}
