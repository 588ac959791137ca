/*
 * Tap handler for the fast-navigate button: it jumps the list to adapter position 0 at once,
 * without smooth scrolling.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class AllWikiFastNavigateListener implements FastNavigateButton.OnFastNavigateClickListener {

    final AllWikiActivity activity;

    AllWikiFastNavigateListener(AllWikiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFastNavigateClick() {
        activity.mRecyclerView.scrollToPosition(0);
    }
}
