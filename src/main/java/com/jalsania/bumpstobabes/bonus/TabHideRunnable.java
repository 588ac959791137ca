/*
 * Switches to the detail fragment, styles the detail tab as selected and removes the mall tab from
 * the layout. It is posted when no coupons arrive.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

class TabHideRunnable implements Runnable {
    final BonusPointTabView tabView;

    TabHideRunnable(BonusPointTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void run() {
        tabView.switchFragment(false);
        tabView.updateTabStyle(false);
        tabView.mallTab.setVisibility(View.GONE);
    }
}
