/*
 * Click listener that sends every click to the message activity's back-click handler and ignores
 * which view was clicked.
 */
package com.jalsania.bumpstobabes.user.message;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MessageActivity_ activity;

    BackClickListener(MessageActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}
