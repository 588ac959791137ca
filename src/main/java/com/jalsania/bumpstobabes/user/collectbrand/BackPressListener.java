/*
 * Passes the title bar's back action to the activity's own onBackPressed, so both behave the same.
 */
package com.jalsania.bumpstobabes.user.collectbrand;

import com.jalsania.bumpstobabes.widgets.TitleView;

class BackPressListener implements TitleView.OnBackListener {
    final CollectBrandActivity activity;

    BackPressListener(CollectBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }
}
