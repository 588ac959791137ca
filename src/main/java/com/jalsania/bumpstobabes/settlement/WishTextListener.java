/*
 * Puts the wish chosen in WishSelectPopup into the activity's wish edit text, replacing what was
 * there.
 */
package com.jalsania.bumpstobabes.settlement;

class WishTextListener implements WishSelectPopup.WishSelectListener {

    final SettlementActivity activity;

    WishTextListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWishSelected(String w) {
        activity.mEditTextWish.setText(w);
    }
}
