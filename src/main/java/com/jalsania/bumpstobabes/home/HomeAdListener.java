package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.home.dialog.ad.AdWindowManager;
import com.jalsania.bumpstobabes.home.operating.ad.StartupOperatingAd;

import de.greenrobot.event.EventBus;

/**
 * The home feed's ad floor came from the server: it goes to the home tab as a pop-up ad.
 */
class HomeAdListener implements StartupOperatingAd.AdBeanListener {

    final HomeFragment fragment;

    HomeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetAdBean(OperatingGroup group) {
        if (fragment.mRecyclerView != null) {
            EventBus.getDefault().post(new AdWindowManager.AdWindowEvent(fragment.mRecyclerView, group, group.index));
        }
    }
}
