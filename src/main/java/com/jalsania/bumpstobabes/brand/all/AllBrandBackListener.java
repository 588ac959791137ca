/*
 * Forwards the title bar's back button to the owning AllBrandActivity's onBackPressed, so both
 * back actions take the same path.
 */
package com.jalsania.bumpstobabes.brand.all;

import com.jalsania.bumpstobabes.widgets.TitleView;

class AllBrandBackListener implements TitleView.OnBackListener {
    final AllBrandActivity activity;

     AllBrandBackListener(AllBrandActivity allBrandActivity) {
        this.activity = allBrandActivity;
    }

    public void onBackPressed() {
        this.activity.onBackPressed();
    }

}
