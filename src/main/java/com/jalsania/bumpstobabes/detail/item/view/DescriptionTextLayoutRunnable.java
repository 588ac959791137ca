package com.jalsania.bumpstobabes.detail.item.view;

import android.view.View;

/**
 * Must run after the text view has been laid out. Before layout, getLineCount() is 0 and the
 * "more" view would stay hidden.
 */
class DescriptionTextLayoutRunnable implements Runnable{
    final ItemDescriptionView descriptionView;

    DescriptionTextLayoutRunnable(ItemDescriptionView descriptionView) {
        this.descriptionView = descriptionView;
    }

    @Override
    public void run() {
        // Show the "more" view only when the text needs more than two lines
        if (descriptionView.textView.getLineCount() > 2) {
            descriptionView.moreView.setVisibility(View.VISIBLE);
        } else {
            // Without the "more" view below it, the text gets paddingPx as its bottom padding
            // instead.
            descriptionView.textView.setPadding(descriptionView.textView.getPaddingLeft(), descriptionView.textView.getPaddingTop(), descriptionView.textView.getPaddingRight(), ItemDescriptionView.paddingPx);
        }
        // Set only after the line count is read. Capping first would limit the count to 2 and hide
        // the "more" view.
        descriptionView.textView.setMaxLines(2);
    }
}
