/*
 * Each listener is tied at construction to one tab index and passes that index to
 * GuessLikeViewV2.selectTab on every click.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.view.View;

/**
 * Switches the guess-like view to the tab tapped.
 */
class GuessLikeTabClickListener implements View.OnClickListener {

    final GuessLikeViewV2 view;
    /**
     * The index is fixed per listener, and its meaning rests with selectTab.
     */
    final int tab;

    GuessLikeTabClickListener(GuessLikeViewV2 view, int tab) {
        this.view = view;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        view.selectTab(tab);
    }
}
