/*
 * Scroll listener that asks the presenter for the next page when EndlessScrollListener calls
 * onLoadMore, but only on the plain list where all three ids are empty.
 */
package com.jalsania.bumpstobabes.user.evaluation;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

/**
 * 加载更多
 */
class ScrollBottomListener extends EndlessScrollListener {
    final MyEvaluationActivity activity;


    ScrollBottomListener(MyEvaluationActivity activity){
        this.activity = activity;
    }


    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(activity.itemId) && TextUtils.isEmpty(activity.orderId)&& TextUtils.isEmpty(activity.skuId)) {
            //商品和商品评论列表界面都不能加载更多
            activity.presenter.loadMore();
        }
    }
}
