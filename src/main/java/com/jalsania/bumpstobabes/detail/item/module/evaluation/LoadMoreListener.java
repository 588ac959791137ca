/*
 * Connects the endless scroll listener to the presenter: when the list nears its end, it asks for
 * the next page if a presenter exists yet.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class LoadMoreListener extends EndlessScrollListener {
    final EvaluationView view;

    LoadMoreListener(EvaluationView view, int visibleThreshold) {
        super(visibleThreshold);
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        // The presenter stays null until the first refresh, so scrolling before that does nothing.
        if (view.presenter != null) {
            view.presenter.loadMore();
        }
    }
}
