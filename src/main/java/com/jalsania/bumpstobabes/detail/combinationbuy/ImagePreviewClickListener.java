/*
 * Opens the image-details route with all the SKU image URLs given at construction, starting at the
 * first, using the popup window's context.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePreviewClickListener implements View.OnClickListener {

	final SelectionWindow window;

	final String[] imageUrls;

	ImagePreviewClickListener(SelectionWindow window, String[] imageUrls) {
		this.window = window;
		this.imageUrls = imageUrls;
	}


	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		Bundle bundle = new Bundle();
		bundle.putStringArray("urls", imageUrls);
		// Position 0 matches the first URL, which is the one shown in the popup's image view.
		bundle.putInt("position", 0);
		BTRouter.startAction(window.context, "images_details", bundle);
		NBSEventTraceEngine.onClickEventExit();
	}

}
