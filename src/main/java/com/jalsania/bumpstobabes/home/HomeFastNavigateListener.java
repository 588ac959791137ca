/*
 * Scrolls the home list back to its first item when the fast-navigate button is tapped, and
 * reports the jump to the wrapping parent, if one is set, with a fixed offset.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class HomeFastNavigateListener implements FastNavigateButton.OnFastNavigateClickListener {


    final HomeFragment fragment;

    HomeFastNavigateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastNavigateClick() {
        fragment.mRecyclerView.scrollToPosition(0);
        if (null != fragment.mWrapHomeFragmentCallback)
            fragment.mWrapHomeFragmentCallback.onScrollY(-10000);
    }

}
