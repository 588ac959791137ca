/*
 * Forwards the title bar's back action to the owning ParentDictActivity, so the title's back
 * control behaves like the system back key.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.widgets.TitleView;

class ParentDictActivityBackListener implements TitleView.OnBackListener {
  final ParentDictActivity activity;

  ParentDictActivityBackListener(ParentDictActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackPressed() {
    activity.onBackPressed();
  }
}
