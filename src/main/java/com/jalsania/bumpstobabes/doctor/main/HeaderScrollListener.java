package com.jalsania.bumpstobabes.doctor.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Attached again on every window focus change. It moves the doctor header view to follow the list
 * child at findViewByPosition(0) while findFirstVisibleItemPosition() reports 0.
 */
class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final DoctorMainActivity activity;

    HeaderScrollListener(DoctorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            // Keeps the header view at the window position of the first list item
            View view = layoutManager.findViewByPosition(0);
            int[] location = new int[2];
            // location[1] is the child's top in window coordinates, applied directly as the
            // header's Y.
            view.getLocationInWindow(location);
            activity.mDoctorHeaderView.setY(location[1]);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
