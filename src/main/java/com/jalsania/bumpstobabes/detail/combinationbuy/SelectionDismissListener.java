/*
 * Undoes the dimming when the selection popup closes: it fades the mask out, hides it, and rebinds
 * every list row so they show the property state as changed in the popup.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.R;

class SelectionDismissListener implements PopupWindow.OnDismissListener {

	final CombinationBuyActivity activity;

	SelectionDismissListener(CombinationBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
		activity.mViewMask.setAnimation(animation);
		animation.start();
		activity.mViewMask.setVisibility(View.INVISIBLE);
		activity.mCombinationBuyAdapter.notifyDataSetChanged();
	}

}
