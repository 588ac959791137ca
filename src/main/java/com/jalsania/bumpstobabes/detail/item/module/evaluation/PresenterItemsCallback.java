package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.util.Log;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;

import java.util.List;

class PresenterItemsCallback implements EvaluationRepository.ItemsCallback {
    final EvaluationPresenter presenter;
    final EvaluationHeaderBean.EvaluationLabelItem label;
    /**
     * Holds the request offset, not a page index; 0 marks a refresh.
     */
    final int page;

    PresenterItemsCallback(EvaluationPresenter presenter, EvaluationHeaderBean.EvaluationLabelItem label, int page) {
        this.presenter = presenter;
        this.label = label;
        this.page = page;
    }

    @Override
    public void onItemsLoaded(CommonPagerBean<EvaluationItemBean> data) {
        // A first page (offset 0) starts the list over rather than adding to what is cached: the
        // load-more listener may ask for it again while the first request is still out.
        CommonPagerBean<EvaluationItemBean> mergedItem = presenter.mergePages(page == 0 ? null : presenter.itemsCache.get(label.getId()), data);
        // An empty merge is shown as an empty list if its label is current, and is not cached, so
        // the next selection requests again.
        if (mergedItem == null || mergedItem.datas == null || mergedItem.datas.isEmpty()) {
            Log.d("ItemEvaluationPresenter", "onItemDataSuccess 后端返回的数据有问题，显示空列表");
            if (presenter.selectedLabel.getId() == label.getId()) {
                presenter.view.showItems((List<EvaluationItemBean>) null);
            }
        } else {
            presenter.itemsCache.put(label.getId(), mergedItem);
            // The cache is always updated, but only the current label's list is shown. A response
            // for a label the user has left is kept for later.
            if (presenter.selectedLabel.getId() == label.getId()) {
                presenter.view.showItems(mergedItem.datas);
            } else {
                Log.d("ItemEvaluationPresenter", "onItemDataSuccess 网速太慢，导致数据的tab不对应!不显示");
            }
        }
        // Runs on every outcome, so the spinner started by requestItems is always hidden.
        presenter.updateLoadingState(page);
    }

    @Override
    public void onItemsFailed() {
        presenter.updateLoadingState(page);
        // Errors for a label that is no longer selected are not shown.
        if (label.getId() == presenter.selectedLabel.getId()) {
            presenter.view.showNetError();
        }
    }
}
