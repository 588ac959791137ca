/*
 * Shows the fast-navigate button while the guess-you-like recommendations are on screen and the
 * list has scrolled far enough, and hides it otherwise; on the regular collection list it leaves
 * the button alone.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 滚动监听，处理快速导航按钮显示与隐藏
 */
class FastNavigateScrollListener extends RecyclerView.OnScrollListener{

    final MyCollectionFragment fragment;

    FastNavigateScrollListener(MyCollectionFragment MyCollectionFragment) {
        this.fragment = MyCollectionFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //只在显示猜你喜欢时进行处理
        if(!fragment.isShowGuessLike()) {
            return;
        }

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Once the first visible adapter position reaches 5 the button is shown; positions 0 to 4,
        // or -1 when nothing is visible, hide it.
        if(lastVisibleItemPosition >= 5) {
            fragment.mFastNavigateButton.showImage();
            fragment.mFastNavigateButton.setVisibility(View.VISIBLE);
        } else {
            fragment.mFastNavigateButton.setVisibility(View.GONE);
        }

    }


}
