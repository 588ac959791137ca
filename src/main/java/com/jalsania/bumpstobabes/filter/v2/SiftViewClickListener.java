/*
 * Handles taps on the sift tab strip. The tapped view's tag chooses which data set the SiftView's
 * dataManager shows: brands, labels or categories. Every tab in mLayoutSiftType is then restyled,
 * so that only the tapped one is selected. The tag must equal one of the SiftView's static title
 * values for the content to switch.
 */
package com.jalsania.bumpstobabes.filter.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiftViewClickListener implements View.OnClickListener {

	final SiftView siftView;

	SiftViewClickListener(SiftView siftView) {
		this.siftView = siftView;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Tags are compared with equals against the static titles. A tag that matches none of them
		// switches no data, but the loop below still marks the tapped tab.
		if (SiftView.brandTitle.equals(v.getTag())) {
			siftView.dataManager.showBrands();
		} else if (SiftView.promotionTitle.equals(v.getTag())) {
			siftView.dataManager.showLabels();
		} else if (SiftView.categoryTitle.equals(v.getTag())) {
			siftView.dataManager.showCategories();
		}

		//Mark the clicked tab as selected and drop the right margin of its name
		int count = siftView.mLayoutSiftType.getChildCount();
		for (int index = 0; index < count; ++index) {
			View view = siftView.mLayoutSiftType.getChildAt(index);
			// Each child of the strip must hold a TextView with id mTextViewName inside a parent
			// that gives margin layout params. Otherwise the casts here fail.
			TextView textView = (TextView) view.findViewById(R.id.mTextViewName);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
			if (view == v) {
				view.setSelected(true);
				params.rightMargin = 0;
			} else {
				view.setSelected(false);
				// Unselected tabs keep a one-pixel right margin. Layout param margins are in
				// pixels.
				params.rightMargin = 1;
			}
			// Assigning the params back makes the view request a new layout, so the changed margin
			// takes effect.
			textView.setLayoutParams(params);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
