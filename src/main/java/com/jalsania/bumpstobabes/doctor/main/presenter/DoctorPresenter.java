/*
 * Loads a doctor's profile and that author's articles and hands them to a DoctorView as one list.
 * refresh resets the pager and sends the profile and the first article page as parallel requests;
 * DoctorInfoRequest and WikiListRequest call back into onDoctorInfoLoaded and onWikiLoaded.
 * loadMore fetches later pages with RequestClient and WikiListCallback, and those pages are
 * appended to the same list. These callbacks share wikiEntities, headerEntity, pager and
 * loadingShown.
 */
package com.jalsania.bumpstobabes.doctor.main.presenter;

import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.WikiEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.knowledge.KnowledgeConverter;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用作：业务逻辑（MVP模式）
 */
public class DoctorPresenter {
    public interface DoctorView extends LoadMoreView<KnowledgeEntity> {
        void showDoctorInfoView(DoctorListItemBean doctorInfo);
        void showNoMoreData();
    }

    /**
     * Holds the header entity first, then the converted articles. onDoctorInfoLoaded clears it,
     * onWikiLoaded appends to it, and this same instance is handed to the view each time.
     */
    private List<KnowledgeEntity> wikiEntities = new ArrayList<>();

    private DoctorListItemBean doctorInfo;

    DoctorView view;
    private String authorId;

    public DoctorPresenter(DoctorView view, String authorId) {
        this.view = view;
        this.authorId = authorId;
    }

    private KnowledgeEntity headerEntity = new KnowledgeEntity();

    public DoctorListItemBean getDoctorInfo() {
        return doctorInfo;
    }

    /**
     * 用作：刷新界面数据
     */
    public void refresh(boolean isShowLoading) {
        if (isShowLoading) {
            // Only a true argument assigns it, so once true it stays true for every later
            // callback.
            this.loadingShown = isShowLoading;
            view.showLoading();
        }
        pager.reset();

        RequestManager manager = new RequestManager(RequestManager.RequestType.PARALLEL);
        manager.addRequest(buildDoctorInfoRequest(new HashMap<>()));

        Map<String, String> params = new HashMap<>();
        // The first page is fixed at 20 items from offset 0, whatever the pager holds.
        params.put("limit", String.valueOf(20));
        params.put("offset", String.valueOf(0));
        params.put("authorId", authorId);

        manager.addRequest(buildWikiRequest(params));
        manager.sendRequests();
    }

    //请求医生数据
    private RequestManager.WrappedRequest<DoctorListItemBean> buildDoctorInfoRequest(Map<String, String> params) {
        // For example, authorId "42" gives "/a/authorInfo/42.json"; the id travels in the path, so
        // the param map stays empty.
        String url = String.format("/a/authorInfo/%s.json", authorId);
        return new DoctorInfoRequest(this, params, url, RequestManager.RequestMethod.GET, new Object());
    }


    //请求文章数据
    private RequestManager.WrappedRequest<CommonPagerBean<WikiEntity>> buildWikiRequest(Map<String, String> params) {
        return new WikiListRequest(this, params, "/a/wiki/query_by_author.json",
                RequestManager.RequestMethod.GET, new Object());
    }

    void onDoctorInfoLoaded(DoctorListItemBean doctorInfo, boolean isShowLoading) {
        if (doctorInfo != null) {
            this.doctorInfo = doctorInfo;
            headerEntity.type = 7;
            headerEntity.mBaseHomeItem = doctorInfo;
            // Clearing restarts the list with the reused header, which drops anything appended
            // before this call.
            wikiEntities.clear();
            wikiEntities.add(headerEntity);
            view.showDoctorInfoView(doctorInfo);
            view.onGetData(wikiEntities);
        }
        // This runs even for a null bean, so loading still ends.
        if (isShowLoading) view.hideLoading();
    }

    final void onWikiLoaded(CommonPagerBean<WikiEntity> commonPagerBean, boolean hideFooter, boolean
            isLoadMore) {
        if (commonPagerBean != null && commonPagerBean.datas != null) {
            List<KnowledgeEntity> list = KnowledgeConverter.convert(commonPagerBean.datas);
            wikiEntities.addAll(list);
            pager.update(commonPagerBean);
            pager.setTotalCount(commonPagerBean.totalCount);
            // This is the index of the first new item. Header plus 20 articles gives 21 - 20 = 1,
            // so showListState reports an append from 1; without the header a first page gives 0,
            // which means a full reload.
            int addedPosition = wikiEntities.size() - list.size();
            showListState(wikiEntities, addedPosition);
            view.setCanLoadMore(pager.hasMore(commonPagerBean));
        }
        hideLoadingState(hideFooter, isLoadMore);
    }

    void onWikiFailed(boolean hideFooter) {
        view.showError();

        hideLoadingState(hideFooter, pager.isNotFirstPage());
    }

    /**
     * With hideFooter false nothing happens; with true it cancels the footer on load more, or
     * otherwise hides the main loading.
     */
    void hideLoadingState(boolean hideFooter, boolean isLoadMore) {
        if (hideFooter) {
            if (isLoadMore) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    boolean loadingShown = false;

    private void showListState(List<KnowledgeEntity> WikiItems, int addFormPosition) {
        // The argument is always the presenter's own list, so an empty list reaches showNoData.
        if (WikiItems.size() > 0) {
            if (addFormPosition == 0) {
                view.onGetData(wikiEntities);
            } else {
                view.onLoadMoreData(wikiEntities, addFormPosition);
            }
        } else if (wikiEntities.size() == 0) {
            view.showNoData();
        } else if (WikiItems.size() == 0) {
            view.showNoMoreData();
        }
    }

    /**
     * 用作：加载更多
     */
    public void loadMore() {
        // 设置参数
        Map<String, String> params = new HashMap<>();
        params.put("limit",String.valueOf(pager.getLimit()));
        params.put("offset",String.valueOf(pager.getOffset()));
        params.put("authorId",authorId);

        view.showFooterLoading();
        // 发送请求
        RequestClient.get("/a/wiki/query_by_author.json", params,
                (ResponseCallback) new WikiListCallback(this));
    }

    public int getPageCount() {
        return pager.getPageCount();
    }

    public int toDataIndex(int position) {
        // For example, position 3 gives data index 2.
        return position - 1;
    }

    CommonPager pager = new CommonPager();
}
