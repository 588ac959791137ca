/*
 * Back handler for the title bar that finishes the given activity whenever the title view reports
 * a back press.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import com.jalsania.bumpstobabes.widgets.TitleView;

class BackClickListener implements TitleView.OnBackListener {
    final SingleXSelectNActivity activity;

    BackClickListener(SingleXSelectNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }
}
