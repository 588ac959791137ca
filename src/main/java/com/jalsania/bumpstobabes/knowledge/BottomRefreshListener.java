package com.jalsania.bumpstobabes.knowledge;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

/**
 * Asks for the wiki feed's next page near the list's end, unless a page is still coming or a
 * pull-to-refresh reloads it from the start.
 */
class BottomRefreshListener extends EndlessScrollListener {

    final KnowledgeFragment fragment;

    BottomRefreshListener(KnowledgeFragment fragment, int visibleAhead) {
        super(visibleAhead);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.mPresenter.wikiLoading && !fragment.mPullToRefreshView.isRefreshing()) {
            fragment.mPresenter.loadData(true, true);
        }
    }
}
