/*
 * Popup dismiss listener that calls the activity's setMaskVisibility with the fade_out animation
 * and INVISIBLE, so the mask behind the popup fades away when it closes.
 */
package com.jalsania.bumpstobabes.detail.item;

import android.view.View;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.R;

class PopupMaskHideThirdListener implements PopupWindow.OnDismissListener {

	final ItemDetailActivity activity;

	PopupMaskHideThirdListener(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setMaskVisibility(activity, R.anim.fade_out, View.INVISIBLE);
	}

}
