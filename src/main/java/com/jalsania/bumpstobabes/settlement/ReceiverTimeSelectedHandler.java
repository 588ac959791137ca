/*
 * On a choice from WishChooserPopup, shows its text in the receive-time label and stores the
 * option's list index on the activity as deliveryDayType.
 */
package com.jalsania.bumpstobabes.settlement;

class ReceiverTimeSelectedHandler implements WishChooserPopup.ReceiverTimeListener {

    final SettlementActivity activity;

    ReceiverTimeSelectedHandler(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiverTimeSelected(int deliveryDayType, String content) {
        activity.mTextViewReceiveTime.setText(content);
        activity.deliveryDayType = deliveryDayType;
    }
}
