/*
 * Keeps one four-grid item view and the content it shows so that a tap can route that content's
 * action, using the item view's context.
 */
package com.jalsania.bumpstobabes.knowledge;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.router.BTRouter;

/**
 * A tap on one picture of the knowledge four-grid opens its content's action.
 */
class ItemClickListener implements View.OnClickListener {

    final KnowledgeFourGridItemView view;
    /**
     * Fixed when the listener is made, so a rebound item needs a new listener to open its new
     * action.
     */
    final Operating.OperatingContent content;

    ItemClickListener(KnowledgeFourGridItemView view, Operating.OperatingContent content) {
        this.view = view;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        BTRouter.startActionWithBumpsUrl(view.getContext(), content.actionWithRefParamsAndParams(null));
    }
}
