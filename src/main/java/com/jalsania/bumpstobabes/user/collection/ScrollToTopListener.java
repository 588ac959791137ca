/*
 * Handles the fast-navigate button by jumping the fragment's recycler view straight to position 0,
 * with no animated scroll.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class ScrollToTopListener implements FastNavigateButton.OnFastNavigateClickListener {

    final MyCollectionFragment fragment;

    ScrollToTopListener(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        fragment.mRecyclerView.scrollToPosition(0);
    }

}
