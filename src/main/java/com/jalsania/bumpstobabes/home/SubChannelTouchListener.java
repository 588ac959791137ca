/*
 * Touch listener that collapses an open filter view on any touch and consumes that touch. When no
 * filter is selected it returns false, so the touch is handled normally.
 */
package com.jalsania.bumpstobabes.home;

import android.view.MotionEvent;
import android.view.View;

class SubChannelTouchListener implements View.OnTouchListener {

    final SubChannelFragment fragment;

    SubChannelTouchListener(SubChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 当用户点击屏幕的任何地方时，让筛选视图收起
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (fragment.mFilterViewInList.isFilterSelected()) {
            //点击屏幕上任何非筛选Button的地方都收起筛选状态
            fragment.mFilterViewInList.collapse();
            //消费点击筛选列表范围外的事件
            result = true;
        }

        return result;
    }
}
