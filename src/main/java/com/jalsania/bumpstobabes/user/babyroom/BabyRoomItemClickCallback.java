/*
 * Ties one pager position to a baby fragment's click. It reports the stored position to the
 * adapter's item click listener, then logs an analytics event with the fragment's activity.
 */
package com.jalsania.bumpstobabes.user.babyroom;

import com.jalsania.analytics.Analytics;

class BabyRoomItemClickCallback implements BabyRoomFragment.OnBabyClickListener {

    final BabyRoomPagerAdapter adapter;
    final int position;

    BabyRoomItemClickCallback(BabyRoomPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onBabyClick(BabyRoomFragment fragment) {
        adapter.mOnItemClickListener.onItemClick(position);
        Analytics.onEvent(fragment.getActivity(),
                "17014");
    }
}
