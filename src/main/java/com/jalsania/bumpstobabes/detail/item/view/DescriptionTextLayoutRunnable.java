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
        if (descriptionView.descriptionText.getLineCount() > 2) {
            descriptionView.expandImage.setVisibility(View.VISIBLE);
        } else {
            // Without the "more" view below it, the text gets DEFAULT_SPACING as its bottom padding
            // instead.
            descriptionView.descriptionText.setPadding(descriptionView.descriptionText.getPaddingLeft(), descriptionView.descriptionText.getPaddingTop(), descriptionView.descriptionText.getPaddingRight(), ItemDescriptionView.DEFAULT_SPACING);
        }
        // Set only after the line count is read. Capping first would limit the count to 2 and hide
        // the "more" view.
        descriptionView.descriptionText.setMaxLines(2);
    }
}
