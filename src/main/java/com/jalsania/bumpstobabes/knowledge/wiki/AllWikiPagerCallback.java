/*
 * Handles the response to one list request for AllWikiPresenter. A non-null page updates the
 * pager, the load-more flag and the article list before the view is notified; a null page shows
 * the no-data view, and a failure shows the error view. Each path ends with hideLoadingState,
 * using the flags captured when the request was made.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class AllWikiPagerCallback extends NetResultHandler<CommonPagerBean<DoctorArticle>> {

    final AllWikiPresenter presenter;
    final boolean showLoading;
    final boolean isFooter;

    AllWikiPagerCallback(AllWikiPresenter presenter, boolean showLoading, boolean isFooter) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.isFooter = isFooter;
    }

    @Override
    protected void onResultSuccess(Code c, Popup p, CommonPagerBean<DoctorArticle> d, Object obj) {
        handleSuccess(c, p, (CommonPagerBean<DoctorArticle>)d, obj);
    }

    protected void handleSuccess(Code c, Popup p, CommonPagerBean<DoctorArticle> commonPagerBean, Object obj) {
        //数据
        if (commonPagerBean != null) {
            presenter.pager.update(commonPagerBean);
            presenter.pager.setTotalCount(commonPagerBean.totalCount);
            presenter.view.setCanLoadMore(presenter.pager.hasMore(commonPagerBean));
            // Counted before addAll so that notifyDataLoaded can tell a first page from an append.
            // For example, 10 held plus 10 fetched reports an old count of 10.
            int oldArticlesCount = presenter.articles.size();
            presenter.articles.addAll(commonPagerBean.datas);
            presenter.notifyDataLoaded(oldArticlesCount);
        } else {
            presenter.view.showNoData();
        }
        presenter.hideLoadingState(showLoading, isFooter);
    }

    @Override
    protected void onResultFailure(Code c, Popup p, Object d) {
        presenter.view.showError();
        presenter.hideLoadingState(showLoading, isFooter);
    }
}
