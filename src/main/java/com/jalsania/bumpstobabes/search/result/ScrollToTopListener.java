/*
 * Makes the fast-navigate button jump the result list back to its first position with
 * scrollToPosition(0), which moves without a smooth scroll animation.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class ScrollToTopListener implements FastNavigateButton.OnFastNavigateClickListener {

    final SearchResultFragment fragment;

    ScrollToTopListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        fragment.mRecyclerView.scrollToPosition(0);
    }
}
