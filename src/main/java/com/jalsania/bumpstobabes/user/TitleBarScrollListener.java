/*
 * Fades the user center's title bar as the user data header scrolls out of view. It tracks the
 * list's total vertical offset by adding every dy into the fragment's mRecycleViewY.
 */
package com.jalsania.bumpstobabes.user;

import android.support.v7.widget.RecyclerView;

class TitleBarScrollListener extends RecyclerView.OnScrollListener {
    final UserFragment fragment;

    TitleBarScrollListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.mRecycleViewY += dy;
        //标题栏实现渐变效果
        if (fragment.mRecycleViewY >= fragment.mUserDataView.getHeight() - fragment.mLayoutTitleBar.getHeight()
                && fragment.mRecycleViewY <= fragment.mUserDataView.getHeight() - 10) {
            // Inside the band, alpha falls linearly to 0. With a 300 px header and a 50 px bar,
            // offset 250 gives (290 - 250) / 50 = 0.8, offset 290 gives 0 and hides the bar,
            // offsets above 290 keep it hidden, and offsets below 250 leave it fully opaque.
            float alpha = (float) (fragment.mUserDataView.getHeight() - 10
                    - fragment.mRecycleViewY) / fragment.mLayoutTitleBar.getHeight();
            fragment.mLayoutTitleBar.setAlpha(alpha);
            fragment.setTitleBarHidden(alpha <= 0);
        } else if (fragment.mRecycleViewY < fragment.mUserDataView.getHeight() - fragment.mLayoutTitleBar.getHeight()) {
            fragment.mLayoutTitleBar.setAlpha(1f);
            fragment.setTitleBarHidden(false);
        } else {
            fragment.mLayoutTitleBar.setAlpha(0f);
            fragment.setTitleBarHidden(true);
        }
    }
}
