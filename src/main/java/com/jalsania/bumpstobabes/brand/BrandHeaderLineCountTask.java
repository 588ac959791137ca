/*
 * Reads the brand description's line count, shows an expand arrow or adds bottom padding, then
 * caps the text at six lines.
 */
package com.jalsania.bumpstobabes.brand;

import android.view.View;

class BrandHeaderLineCountTask implements Runnable{
    final BrandDetailHeaderView headerView;

    BrandHeaderLineCountTask(BrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        // 超过6行时显示展开箭头，否则补上底部间距
        if (headerView.mTextViewBrandContent.getLineCount() > 6) {
            headerView.mImageViewExpanded.setVisibility(View.VISIBLE);
        } else {
            headerView.mTextViewBrandContent.setPadding(headerView.mTextViewBrandContent.getPaddingLeft(),
                    headerView.mTextViewBrandContent.getPaddingTop(),
                    headerView.mTextViewBrandContent.getPaddingRight(), BrandDetailHeaderView.defaultMargin);
        }
        // The cap is applied after counting, so the count covers the full text. With 8 lines the
        // arrow shows; with 4 lines the bottom padding is set instead.
        headerView.mTextViewBrandContent.setMaxLines(6);
    }
}
