/*
 * Click handler for the fast-navigate button. It reports a scroll of -10000 to the wrapping home
 * callback when one is set, then jumps the list to position 0.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class SubChannelFastNavigateListener implements FastNavigateButton.OnFastNavigateClickListener {

    final SubChannelFragment fragment;

    SubChannelFastNavigateListener(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        if (fragment.mWrapHomeFragmentCallback != null) {
            fragment.mWrapHomeFragmentCallback.onScrollY(-10000);
        }

        fragment.mRecyclerView.scrollToPosition(0);
    }
}
