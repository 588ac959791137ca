/*
 * Drives the list. refresh clears the collected evaluations, resets the loader's paging and turns
 * load-more back on before it requests. loadMore requests the next page unless the loader reports
 * there is none. PresenterLoadCallback appends each result to evaluations and hands the whole list
 * to the view. The ids must be set before refresh, because each request reads their current
 * values.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import com.jalsania.bumpstobabes.entity.Evaluation;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPresenter {
    EvaluationListView view;
    List<Evaluation> evaluations = new ArrayList<>();
    EvaluationLoader loader;
    private String orderId;
    private String skuId;
    private String itemId;

    public EvaluationPresenter(EvaluationListView view) {
        this.view = view;
        loader = new EvaluationLoader();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void refresh(boolean showProgress) {
        view.setCanLoadMore(true);
        requestEvaluations(true, showProgress);
    }

    public void loadMore() {
        requestEvaluations(false, true);
    }

    private void requestEvaluations(boolean refresh, boolean showProgress) {
        if (refresh) {
            evaluations.clear();
            loader.reset();
        } else {
            // hasMore reflects the last page given to updatePager, so load-more ends here without
            // making a request.
            if (!loader.hasMore()) {
                showNoMore();
                return;
            }
        }
        // A refresh shows the dialog and a load-more shows the list footer; PresenterLoadCallback
        // later dismisses the same one.
        if(showProgress) {
            if (refresh) {
                view.showLoading();
            } else {
                view.showFooterLoading();
            }
        }

        loader.load(orderId,itemId,skuId,new PresenterLoadCallback(this,showProgress,refresh));
    }

    private void showNoMore() {
        view.onNoMoreData();
        view.setCanLoadMore(false);
    }
}
