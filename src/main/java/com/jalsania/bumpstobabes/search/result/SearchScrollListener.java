/*
 * Drives the fast-navigate button from list scrolling, in two modes chosen by the fragment's
 * isGuessLike. In guess-like mode the button shows once the first visible position reaches 5.
 * Otherwise it shows a progress text on each scroll and, on scroll state changes, shows or hides
 * its image by how far down the results the user is.
 */
package com.jalsania.bumpstobabes.search.result;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchResultFragment fragment;

    SearchScrollListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (!fragment.isGuessLike()) {
            // Outside guess-like mode, visibility changes only on scroll state changes, not on
            // each scrolled frame.
            final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPosition = manager.findLastVisibleItemPosition();

            // Shown only when the position is above half the total. For example, a total of 10
            // needs a position above 5.
            if (fragment.mPresenter.getTotalCount() < lastItemPosition * 2) {
                fragment.mFastNavigateButton.showImage();
                fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
            } else {
                fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.isGuessLike()) {
            final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = manager.findFirstVisibleItemPosition();
            // Example: first visible position 4 hides the button; 5 or more shows it.
            if (firstVisibleItem >= 5) {
                fragment.mFastNavigateButton.showImage();
                fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
            } else {
                fragment.mFastNavigateButton.setVisibility(View.INVISIBLE);
            }
        } else {
            int totalItem = fragment.mPresenter.getItemCount();
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Turns the last visible adapter position into a count of results seen: with 2 headers
            // and last position 11, that is 11 + 1 - 2 = 10, capped at the total by Math.min.
            int lastItemPosition = manager.findLastVisibleItemPosition() + 1 - fragment.mAdapter.getHeaderCount();
            fragment.mFastNavigateButton.setFastUpProgress(Math.min(lastItemPosition, totalItem), totalItem);
            fragment.mFastNavigateButton.showText();
        }

    }
}
