/*
 * Keeps the fast-navigate button and the selected tab in step with the list while it scrolls. It
 * asks the presenter which session each position belongs to.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SessionScrollListener extends RecyclerView.OnScrollListener {

    final MultiXSelectNActivity activity;

    SessionScrollListener(MultiXSelectNActivity multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    private boolean firstScrollDone = false;

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        // The first callback, which can come from layout rather than a user scroll, is ignored.
        if (!firstScrollDone) {
            firstScrollDone = true;
            return;
        }

        // The grid's manager extends LinearLayoutManager, so the cast holds; the last position
        // also counts partly visible items.
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.mRecyclerView.getLayoutManager();
        int lastFullPos = layoutManager.findLastVisibleItemPosition();
        if (activity.mPresenter.isPrefetchPosition(lastFullPos)) {
            activity.mFastNavigateButton.setVisibility(View.VISIBLE);
        }else {
            activity.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }

        int firstPos = layoutManager.findFirstVisibleItemPosition();

        String firstSession = activity.mPresenter.getTabKeyForPosition(firstPos);
        String lastSession = activity.mPresenter.getTabKeyForPosition(lastFullPos);

        // The tab changes only when the first and last visible items share a session; a screen
        // showing two sessions keeps the current selection.
        if (firstSession != null && firstSession.equals(lastSession)) {
            String session = firstSession;
            activity.setSessionSelected(session);
        }

    }
}
