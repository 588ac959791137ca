package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

/**
 * Must run after layout, because getLineCount() is 0 before the text is laid out.
 */
class RecommendTextRunnable implements Runnable{
    final ItemRecommendView recommendView;

    RecommendTextRunnable(ItemRecommendView recommendView) {
        this.recommendView = recommendView;
    }

    @Override
    public void run() {
        // Show the expand icon only when the text needs more than three lines
        if (recommendView.descriptionView.getLineCount() > 3) {
            recommendView.expandIcon.setVisibility(View.VISIBLE);
        } else {
            // Without the expand icon, the text gets DEFAULT_LEADING as its bottom padding instead.
            recommendView.descriptionView.setPadding(recommendView.descriptionView.getPaddingLeft(),
                    recommendView.descriptionView.getPaddingTop(),
                    recommendView.descriptionView.getPaddingRight(),
                    ItemRecommendView.DEFAULT_LEADING
            );
        }
    }
}
