/*
 * Connects header answers to an EvaluationPresenter: a loaded header is stored on the presenter
 * and shown, and a failure shows the network error. Storing it is what lets selectLabel and
 * refresh read counts afterwards.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.util.Log;

import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationHeaderBean;

class PresenterHeaderCallback implements EvaluationRepository.HeaderCallback {

    final EvaluationPresenter presenter;

    PresenterHeaderCallback(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHeaderLoaded(EvaluationHeaderBean data) {
        // A null header goes through the failure path, so the view never receives
        // showHeader(null).
        if (data != null) {
            presenter.header = data;
            presenter.view.showHeader(presenter.header);
        } else {
            onHeaderFailed();
        }
    }

    @Override
    public void onHeaderFailed() {
        Log.d("ItemEvaluationPresenter", "onHeaderDataFailure ");
        presenter.view.showNetError();
    }
}
