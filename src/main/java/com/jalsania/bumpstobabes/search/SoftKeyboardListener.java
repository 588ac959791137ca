/*
 * Gives the search button width only while the root layout's height differs from the visible
 * screen height, which the code treats as the soft keyboard being shown.
 */
package com.jalsania.bumpstobabes.search;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.widgets.SizeChangedRelativeLayout;

class SoftKeyboardListener implements SizeChangedRelativeLayout.OnSizeChangedListener {

    final SearchFragment fragment;

    SoftKeyboardListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged2(int w, int h, int oldw, int oldh) {
        Rect rect = new Rect();
        fragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        // Visible height is screen height minus the status-bar top inset. With a 1920-pixel screen
        // and a top of 60, a layout height of 1860 gives width 0, and any other height gives the
        // dimen width.
        int visibleScreenHeight = BumpsApplication.getScreenHeightPixels() - statusBarHeight;
        int w2;
        if (h == visibleScreenHeight) {//未弹出key
            w2 = 0;
        } else {//弹出key
            w2 = fragment.getResources().getDimensionPixelSize(R.dimen.search_title_search_button_width);
        }

        ViewGroup.LayoutParams params;

        params = fragment.mTextViewSearchButton.getLayoutParams();
        // Only a real width change triggers a refresh, so repeated resizes of the same kind do no
        // extra work.
        if (params.width != w2) {
            params.width = w2;
            fragment.refreshSearchButton();
        }
    }
}
