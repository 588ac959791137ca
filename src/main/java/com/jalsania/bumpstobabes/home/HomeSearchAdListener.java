package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.home.operating.SearchOperatingAd;

/**
 * The home feed's guide word came from the server (or none did): it goes to the home tab's search box.
 */
class HomeSearchAdListener implements SearchOperatingAd.SearchAdListener {

    final HomeFragment fragment;

    HomeSearchAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setDefaultSearchOperatingContent(Operating.OperatingContent content) {
        if (fragment.mWrapHomeFragmentCallback != null) {
            fragment.mWrapHomeFragmentCallback.setDefaultSearchOperatingContent(content);
        }
    }
}
