package com.jalsania.bumpstobabes.user.message.list;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list can scroll no further down.
 */
class MessageListScrollListener extends RecyclerView.OnScrollListener {

    final MessageListFragment fragment;

    MessageListScrollListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            fragment.loadMore();
        }
    }
}
