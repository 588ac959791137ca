package com.jalsania.bumpstobabes.knowledge;

import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.WikiEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalletra.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the wiki feed of the knowledge tab page by page and hands the rows to the view.
 * loadData(withProgress, isLoadMore): a fresh load starts again at the first page; withProgress
 * shows the footer (load more) or the dialog (fresh).
 */
public class KnowledgePresenter {

    static final String URL_WIKI_LIST = "/a/wiki/list.json";

    public interface PresenterView {
        void onGetData(List<? extends KnowledgeEntity> list);

        void onLoadMoreData(List<KnowledgeEntity> list, int startPosition);

        void setCanLoadMore(boolean canLoadMore);

        void showError();

        void showNoData();

        void showNoMoreData();

        void showLoading();

        void hideLoading();

        void showFooterLoading();

        void cancelFooterLoading();
    }

    private final PresenterView view;

    private CommonPager pager = new CommonPager();

    private final ArrayList<KnowledgeEntity> entities = new ArrayList<>();

    /** Set while a request is out; the bottom listener asks for no next page meanwhile. */
    boolean wikiLoading;

    /** A tab created anew marks the wiki as seen once its first page came (the red point goes). */
    private boolean firstCreate;

    private boolean withProgress;
    private boolean loadMore;

    public KnowledgePresenter(PresenterView view) {
        this.view = view;
    }

    public void setFirstCreate(boolean firstCreate) {
        this.firstCreate = firstCreate;
    }

    public void loadData(boolean withProgress, boolean isLoadMore) {
        this.withProgress = withProgress;
        this.loadMore = isLoadMore;
        if (withProgress) {
            if (isLoadMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }
        if (!isLoadMore) {
            pager.reset();
        }
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(pager.getLimit()));
        params.put("offset", String.valueOf(pager.getOffset()));
        wikiLoading = true;
        RequestClient.get(URL_WIKI_LIST, params, (ResponseCallback) new WikiListCallback(this));
    }

    /**
     * A first page replaces the rows, a later one is added to them. The flags say whether to
     * stop the progress shown and whether to tell the view.
     */
    void onWikiListLoaded(CommonPagerBean<WikiEntity> data, boolean stopProgress, boolean notifyView) {
        if (stopProgress) {
            stopProgress();
        }
        boolean firstPage = !pager.isNotFirstPage();
        List<KnowledgeEntity> page = data == null ? new ArrayList<KnowledgeEntity>() : KnowledgeConverter.convert(data.datas);
        if (firstPage) {
            entities.clear();
        }
        int oldCount = entities.size();
        entities.addAll(page);
        if (data != null) {
            pager.update(data);
        }
        if (firstPage && firstCreate) {
            firstCreate = false;
            WikiRedPointManager.getInstance().saveAccessTime();
        }
        if (!notifyView) {
            return;
        }
        view.setCanLoadMore(data != null && pager.hasMore(data));
        if (!page.isEmpty()) {
            if (oldCount == 0) {
                view.onGetData(entities);
            } else {
                view.onLoadMoreData(entities, oldCount);
            }
        } else if (entities.isEmpty()) {
            view.showNoData();
        } else {
            view.showNoMoreData();
        }
    }

    void onWikiListLoadFailed(boolean stopProgress, boolean notifyView) {
        if (stopProgress) {
            stopProgress();
        }
        if (notifyView) {
            view.showError();
        }
    }

    private void stopProgress() {
        if (withProgress) {
            if (loadMore) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    public void restoreData(ArrayList<KnowledgeEntity> restored, CommonPager restoredPager) {
        pager = restoredPager;
        entities.clear();
        entities.addAll(restored);
        view.onGetData(entities);
    }

    public CommonPager getCommonPager() {
        return pager;
    }

    public ArrayList<KnowledgeEntity> getKnowledgeEntities() {
        return entities;
    }
}
