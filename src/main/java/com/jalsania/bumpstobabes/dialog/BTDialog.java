/*
 * Builds a dialog on one fixed layout that callers fill piece by piece: a title, text content or a
 * custom view, then buttons appended one at a time. After each button is added, all button
 * backgrounds are chosen again so only the outer buttons get rounded corners. Clicks go through
 * ButtonClickListener, which prefers the button's own listener, then the dialog-wide one stored
 * here, and otherwise dismisses the dialog.
 */
package com.jalsania.bumpstobabes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

public class BTDialog extends Dialog {

	private TextView mTextViewTitle;
	private TextView mTextViewContent;

	private LinearLayout mLinearLayoutButtons;

	private LinearLayout mCustomContent;

	private View mViewDivider;

	/**
	 * Package-private so ButtonClickListener can read it; it is looked up on each click, so
	 * setting it after buttons were added still applies to them.
	 */
	OnButtonClickListener mOnBTDialogButtonClickListener;

	public BTDialog(Context context) {
		this(context, R.style.bt_dialog);
	}

	private BTDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	/**
	 * Inflates the layout and binds every view field; the public one-argument constructor
	 * delegates here, so the setters below can rely on these fields.
	 */
	public BTDialog(Context context, @StyleRes int style) {
		super(context, style);

		setContentView(R.layout.dialog_bt);
		mTextViewTitle = (TextView) findViewById(R.id.mTextViewTitle);
		mTextViewContent = (TextView) findViewById(R.id.mTextViewContent);
		mLinearLayoutButtons = (LinearLayout) findViewById(R.id.mLinearLayoutButtons);
		mCustomContent = (LinearLayout) findViewById(R.id.mCustomContent);
		mViewDivider = findViewById(R.id.mViewDivider);
	}

	/**
	 * Each setter also makes its view visible, so a section keeps the visibility the layout gives
	 * it until its setter is called.
	 */
	public void setTitle(String text) {
		mTextViewTitle.setText(text);
		mTextViewTitle.setVisibility(View.VISIBLE);
	}


	/**
	 * Appends rather than replaces, so calling this twice leaves both views in the container.
	 */
	public void setCustomView(View view) {
		mCustomContent.addView(view);
		mCustomContent.setVisibility(View.VISIBLE);
	}

	public void setContent(String text) {
		mTextViewContent.setText(text);
		mTextViewContent.setVisibility(View.VISIBLE);
	}

	public void addButton(@StringRes int id, int which, OnButtonClickListener dialogButtonClickListener) {
		addButton(getContext().getString(id), which, dialogButtonClickListener);
	}

	/**
	 * The which value is not used for layout; it is handed back unchanged to whichever listener
	 * handles the click.
	 */
	public void addButton(String text, int which, OnButtonClickListener dialogButtonClickListener) {
		mLinearLayoutButtons.setVisibility(View.VISIBLE);
		mViewDivider.setVisibility(View.VISIBLE);
		TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_bt_dialog_button, mLinearLayoutButtons, false);
		view.setText(text);
		view.setOnClickListener(new ButtonClickListener(this, dialogButtonClickListener,which,view));
		mLinearLayoutButtons.addView(view);
		// Every child's background is recomputed on each call, because adding a button changes
		// which one is last: one button gets both corners, two get left and right, and with three,
		// child 0 gets the left corner, child 1 none and child 2 the right.
		int count = mLinearLayoutButtons.getChildCount();
		if (count == 1) {
			mLinearLayoutButtons.getChildAt(0).setBackgroundResource(R.drawable.selector_bt_dialog_left_right_corner_button);
		} else if (count == 2) {
			mLinearLayoutButtons.getChildAt(0).setBackgroundResource(R.drawable.selector_bt_dialog_left_corner_button);
			mLinearLayoutButtons.getChildAt(1).setBackgroundResource(R.drawable.selector_bt_dialog_right_corner_button);
		} else {
			for (int i = 0; i < count; i++) {
				View child = mLinearLayoutButtons.getChildAt(i);
				if(i==0){
					child.setBackgroundResource(R.drawable.selector_bt_dialog_left_corner_button);
				}else if(i==count-1){
					child.setBackgroundResource(R.drawable.selector_bt_dialog_right_corner_button);
				}else{
					child.setBackgroundResource(R.drawable.selector_bt_dialog_no_corner_button);
				}
			}
		}
	}


	public void setOnBTDialogButtonClickListener(OnButtonClickListener onBTDialogButtonClickListener) {
		mOnBTDialogButtonClickListener = onBTDialogButtonClickListener;
	}

	public interface OnButtonClickListener {

		void onButtonClicked(BTDialog dialog, int which, TextView buttonView);

	}


}
