/*
 * Hands long clicks to the settings activity's onLongClick and returns true, so the event is
 * marked as consumed.
 */
package com.jalsania.bumpstobabes.user.setting;

import android.view.View;

class SettingLongClickListener implements View.OnLongClickListener {
  final SettingActivity_ activity;

  SettingLongClickListener(SettingActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public boolean onLongClick(View view) {
    activity.onLongClick(view);
    return true;
  }
}
