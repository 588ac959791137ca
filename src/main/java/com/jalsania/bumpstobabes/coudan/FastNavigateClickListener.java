/*
 * Scrolls the fragment's recycler view back to the first position when the fast-navigate button is
 * clicked.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class FastNavigateClickListener implements FastNavigateButton.OnFastNavigateClickListener {
    final CoudanFragment fragment;

    FastNavigateClickListener(CoudanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        fragment.mRecyclerView.scrollToPosition(0);
    }
}
