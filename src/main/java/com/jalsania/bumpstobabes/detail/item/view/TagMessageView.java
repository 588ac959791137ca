/*
 * Displays a discount tag and its message in two text views. setTagAndMessage must be called after
 * the subclass has bound those views, because until then the fields are still null.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("unused")
public class TagMessageView extends FrameLayout {

	protected TextView discountTypeView;

	protected TextView discountMsgView;

	public TagMessageView(Context context) {
		super(context);
	}

	public TagMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setTagAndMessage(String tag, String message) {
		discountTypeView.setText(tag);
		discountMsgView.setText(message);
	}

}
