/*
 * Loads the home list for the fragment and keeps the combined list of entries it shows. A full
 * load resets paging and sends two requests in parallel: one for operating groups and one for the
 * first page of subjects. Each request can be answered from the disk cache and then from the
 * network. Group results replace the list with header entries of type 1, and subject pages append
 * entries of type 5. Both hand the whole list to the view through dispatchEntities, together with
 * the index where the new items begin. loadMore fetches the next subject page at the pager's
 * offset. mIsLoading is set here and cleared by the subject callbacks, which keeps paging requests
 * from overlapping.
 */
package com.jalsania.bumpstobabes.home.act;

import com.jalsania.android.cache.ICacheAware;
import com.jalsania.bumpstobabes.base.LoadMoreView;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.Subject;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.utils.AssetTextReader;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter {
    private HomePresenterView mView;
    private ArrayList<KnowledgeEntity> mEntities = new ArrayList<>();
    private ICacheAware<String, String> mCache = DiskCache.getDiskCache();
    private CommonPager mPager = new CommonPager();
    /**第一次加载*/
    boolean mInitialLoad = false;
    /** 是否加载中 */
    boolean mIsLoading = false;
    /**
     * Number of operating-group entries at the start of mEntities; getDataPosition subtracts it to
     * turn list positions into subject positions.
     */
    private int mHeaderCount = 0;

    public HomePresenter(HomePresenterView view) {
        mView = view;
        // Seeds the subject-page cache key from a bundled asset the first time, so a cached first
        // load has content before any network reply.
        if (mCache.get("bumps_home_act") == null) {
            mCache.put("bumps_home_act", AssetTextReader.readAssetFile("st.json"));
        }
    }

    public void setInitialLoad(boolean initialLoad) {
        this.mInitialLoad = initialLoad;
    }

    public void requestHomeData(boolean fromCache, final boolean showLoading) {
        // The dialog is shown only for a first load that asked for it; a refresh passes false.
        if (mInitialLoad && showLoading) {
            mView.showLoading();
            mView.showLoading();
        }
        // Resetting the pager first makes the offset sent below the first page's offset.
        // mHeaderCount is reset because group results set it again.
        mPager.reset();
        mIsLoading = true;
        mHeaderCount = 0;
        RequestManager requestManager = new RequestManager(RequestManager.RequestType.PARALLEL);
        // 运营组件数据获取
        Map<String, String> operGroups = new HashMap<>();
        operGroups.put("blockId", String.valueOf(ChannelCode.getHomeActBlockId()));
        RequestManager.WrappedRequest<OperatingGroupBean> operGroupBeanWrappedRequest =
                buildOperGroupRequest(operGroups, showLoading);
        // With fromCache, the groups are cached per block id and the subjects under the key seeded
        // in the constructor. Without it, both requests go straight to the network.
        if (fromCache) {
            operGroupBeanWrappedRequest.setCache(mCache,
                    String.format("bumps_home_act_oper_%d", ChannelCode.getHomeActBlockId()));
        }
        requestManager.addRequest(operGroupBeanWrappedRequest);
        // 文章列表获取
        Map<String, String> pageParams = new HashMap<>();
        pageParams.put("limit", String.valueOf(mPager.getLimit()));
        pageParams.put("offset", String.valueOf(mPager.getOffset()));
        RequestManager.WrappedRequest<CommonPagerBean<Subject>> subjectPageRequest =
                buildSubjectRequest(pageParams, showLoading);
        if (fromCache) {
            subjectPageRequest.setCache(mCache, "bumps_home_act");
        }
        requestManager.addRequest(subjectPageRequest);
        requestManager.sendRequests();
    }

    private RequestManager.WrappedRequest<OperatingGroupBean> buildOperGroupRequest(
            Map<String, String> operGroupParams, boolean showLoading) {
        return new OperGroupRequest(this, operGroupParams, "/a/oper_group.json",
                RequestManager.RequestMethod.GET, new Object(), showLoading);
    }

    private RequestManager.WrappedRequest<CommonPagerBean<Subject>> buildSubjectRequest(
            Map<String, String> pageParams, boolean showLoading) {
        // typeId and isShowItem must match the values sent by loadMore, so that later pages
        // continue the same list.
        pageParams.put("typeId", String.valueOf(6));
        pageParams.put("isShowItem", String.valueOf(true));
        return new SubjectPageRequest(this, pageParams, "/a/st/list_by_typeid.json",
                RequestManager.RequestMethod.GET, new Object(), showLoading);
    }


    /**
     * Clears the list before adding group headers, so this result drops any entries held from
     * before the request. Dispatching with a start of 0 makes the view redraw the whole list. The
     * dialog is hidden here even when the group list is empty.
     */
    void handleOperGroups(OperatingGroupBean bo, boolean showLoading) {
        mEntities.clear();
        if (bo != null && bo.operGroups != null && !bo.operGroups.isEmpty()) {
            mHeaderCount = bo.operGroups.size();
            for (int i = 0; i < bo.operGroups.size(); i++) {
                OperatingGroup operatingGroup = bo.operGroups.get(i);
                KnowledgeEntity entity = new KnowledgeEntity();
                entity.type = 1;
                entity.mBaseHomeItem = operatingGroup;
                mEntities.add(entity);
            }
            dispatchEntities(mEntities, 0);
        }
        if (showLoading) {
            mView.hideLoading();
        }
    }

    final void handleSubjectPage(CommonPagerBean<Subject> bo,
                                        boolean showLoading,
                                        boolean loadMore) {
        // Only a non-empty page changes anything. New entries are appended, and the start index is
        // the list size before appending. With 2 headers and 10 subjects, dispatch gets 2; for a
        // later page of 10 after 12 entries, it gets 12. A start of 0, which happens when there
        // are no headers, makes the view redraw fully. hasMore decides whether scroll paging stays
        // enabled.
        if (bo != null && bo.datas != null && !bo.datas.isEmpty()) {
            List<KnowledgeEntity> entities = toKnowledgeEntities(bo.datas);
            mEntities.addAll(entities);
            mPager.update(bo);
            mPager.setTotalCount(bo.totalCount);
            dispatchEntities(mEntities, mEntities.size() - entities.size());
            mView.setCanLoadMore(mPager.hasMore(bo));
        }
        finishLoading(showLoading, loadMore);
    }

    private List<KnowledgeEntity> toKnowledgeEntities(List<Subject> subjects) {
        List<KnowledgeEntity> entities = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            KnowledgeEntity entity = new KnowledgeEntity();
            Subject subject = subjects.get(i);
            entity.type = 5;
            entity.mBaseHomeItem = subject;
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Reports the error to stop the spinners, then closes the dialog or footer in the same way a
     * success would.
     */
    void handleLoadError(boolean showLoading, boolean loadMore) {
        mView.showError();
        finishLoading(showLoading, loadMore);
    }

    /**
     * Nothing is closed unless showLoading is set; loadMore chooses the footer over the dialog.
     */
    private void finishLoading(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            if (loadMore) {
                mView.cancelFooterLoading();
            } else {
                mView.hideLoading();
            }
        }
    }

    /**
     * A start of 0 means full replacement through onGetData, and any other start means an append
     * through onLoadMoreData. An empty list shows the empty state.
     */
    private void dispatchEntities(List<KnowledgeEntity> entities,
                                  int size) {
        if (entities.size() > 0) {
            if (size == 0) {
                mView.onGetData(mEntities);
            } else {
                mView.onLoadMoreData(mEntities, size);
            }
        } else {
            if (mEntities.size() == 0) {
                mView.showNoData();
            } else {
                if (entities.size() == 0) {
                    mView.showNoMoreData();
                }
            }
        }
    }


    /**
     * Uses the pager's current offset, which handleSubjectPage advanced with the last page, and
     * shows the footer before sending.
     */
    public void loadMore() {
        Map<String, String> loadMoreParams = new HashMap<>();
        loadMoreParams.put("limit", String.valueOf(mPager.getLimit()));
        loadMoreParams.put("offset", String.valueOf(mPager.getOffset()));
        loadMoreParams.put("typeId", String.valueOf(6));
        loadMoreParams.put("isShowItem", String.valueOf(true));
        mView.showFooterLoading();
        mIsLoading = true;
        RequestClient.get("/a/st/list_by_typeid.json", loadMoreParams, new SubjectPageCallback(this));
    }

    /**
     * Returns the total count from the last subject page, which is used as the denominator of the
     * fast-navigate progress.
     */
    public int getPageSize() {
        return mPager.getTotalCount();
    }

    /**
     * Example: with 2 headers, list position 6 is subject index 4.
     */
    public int getDataPosition(int lastVisiblePosition) {
        return lastVisiblePosition - mHeaderCount;
    }

    /**
     * Replaces the pager and list with the saved copies and counts the type 1 entries as headers,
     * adding to the current mHeaderCount. The view then redraws fully.
     */
    public void restoreState(ArrayList<KnowledgeEntity> knowledgeEntities,
                             CommonPager commonPager) {
        mPager = commonPager;
        mEntities.clear();
        mEntities.addAll(knowledgeEntities);
        for (int i = 0; i < mEntities.size(); i++) {
            if (mEntities.get(i).type == 1) {
                mHeaderCount++;
            }
        }
        mView.onGetData(mEntities);
    }

    /**
     * Returns the live list that dispatchEntities sends; the fragment saves this same object.
     */
    public ArrayList<KnowledgeEntity> getKnowledgeEntities() {
        return mEntities;
    }

    public CommonPager getPager() {
        return mPager;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * View contract that the fragment implements; showNoMoreData is the only method declared here.
     */
    public interface HomePresenterView extends LoadMoreView<KnowledgeEntity> {
        void showNoMoreData();
    }
}
