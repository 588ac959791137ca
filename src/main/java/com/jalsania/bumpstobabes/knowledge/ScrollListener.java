package com.jalsania.bumpstobabes.knowledge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the wiki feed's fast button once the list is scrolled past its first page, and hides it
 * again near the top.
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    final KnowledgeFragment fragment;

    ScrollListener(KnowledgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() > fragment.mPresenter.getCommonPager().getLimit()) {
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
        }
    }
}
