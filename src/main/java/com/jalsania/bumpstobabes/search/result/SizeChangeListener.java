/*
 * Toggles the search button's width when the root layout changes height: it collapses to 0 when
 * the layout height equals the screen height minus the visible frame's top, and takes its
 * dimension width otherwise.
 */
package com.jalsania.bumpstobabes.search.result;

import android.graphics.Rect;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.widgets.SizeChangedRelativeLayout;

class SizeChangeListener implements SizeChangedRelativeLayout.OnSizeChangedListener {

    final SearchResultFragment fragment;

    SizeChangeListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged2(int w, int h, int oldw, int oldh) {
        Rect rect = new Rect();
        fragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.top;
        int width;
        if (h == BumpsApplication.getScreenHeightPixels() - visibleHeight){
            width = 0;
        }else {
            width = fragment.getResources().getDimensionPixelSize(R.dimen.search_title_search_button_width);
        }
        // Layout is refreshed only when the width really changes; e.g. screen height 1920 and top
        // 60 make 1860 the collapsing height.
        if (fragment.mTextViewSearchButton.getLayoutParams().width != width){
            fragment.mTextViewSearchButton.getLayoutParams().width = width;
            fragment.refreshSearchButton();
        }
    }
}
