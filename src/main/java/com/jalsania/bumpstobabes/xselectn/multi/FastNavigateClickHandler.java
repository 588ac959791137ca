/*
 * Jumps the goods list back to its first position when the fast-navigate button is pressed.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

class FastNavigateClickHandler implements FastNavigateButton.OnFastNavigateClickListener {
    final MultiXSelectNActivity activity;

    FastNavigateClickHandler(MultiXSelectNActivity multiXSelectNActivity) {
        activity = multiXSelectNActivity;
    }

    @Override
    public void onFastNavigateClick() {
        activity.mRecyclerView.scrollToPosition(0);
    }
}
