/*
 * Closes the comment screen when the title bar's back control is pressed, by finishing the
 * activity passed in.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import com.jalsania.bumpstobabes.widgets.TitleView;

class BackClickListener implements TitleView.OnBackListener {
    final WikiCommentActivity activity;

    BackClickListener(WikiCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        this.activity.finish();
    }
}
