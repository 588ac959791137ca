/*
 * Bridges a compound button to the activity's presenter: every checked change, whether from a tap
 * or from a setChecked call, is passed on as the new notify-remind setting.
 */
package com.jalsania.bumpstobabes.bonus;

import android.widget.CompoundButton;

class ActivityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BonusPointActivity activity;

    ActivityCheckListener(BonusPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mPresenter.setNotifyRemind(isChecked);
    }
}
