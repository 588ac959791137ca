/*
 * Delivers one load result to the presenter. It keeps the refresh and showProgress flags of the
 * request that made it, so the matching dialog or footer is dismissed. A success updates paging,
 * appends to the collected list and hands the whole list to the view; a failure shows the error
 * layout only after a refresh.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.bumpstobabes.entity.Evaluation;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

class PresenterLoadCallback implements EvaluationLoader.LoadCallback{
    final EvaluationPresenter presenter;
    final boolean showProgress;
    final boolean refresh;


    PresenterLoadCallback(EvaluationPresenter presenter, boolean showProgress, boolean refresh){
        this.presenter = presenter;
        this.showProgress = showProgress;
        this.refresh = refresh;
    }

    @Override
    public void onLoadSuccess(CommonPagerBean<Evaluation> pagerBean) {
        if(showProgress) {
            if (refresh) {
                presenter.view.hideLoading();
            }else {
                presenter.view.cancelFooterLoading();
            }
        }
        // Only a refresh stops on an empty or missing page; a load-more result goes on to
        // updatePager.
        if(pagerBean == null ||  pagerBean.datas == null || pagerBean.datas.size() == 0){
            if(refresh) {
                presenter.view.showNoData();
                return;
            }
        }

        // The pager is updated first, so hasMore reflects this page before the next scroll asks
        // for more.
        presenter.loader.updatePager(pagerBean);
        presenter.evaluations.addAll(pagerBean.datas);
        if(refresh) {
            presenter.view.onGetData(presenter.evaluations);
        }else{
            presenter.view.onAddData(presenter.evaluations);
        }
    }

    @Override
    public void onLoadError() {
        // A failed load-more keeps the rows already shown.
        if(refresh)
        {
            presenter.view.showError();
        }
        if(showProgress) {
            if (refresh) {
                presenter.view.hideLoading();
            } else {
                presenter.view.cancelFooterLoading();
            }
        }
    }
}
