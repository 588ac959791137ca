/*
 * Runnable posted by KeyboardHelper.showDelayed that focuses an EditText and asks the input method
 * manager to show its soft keyboard, passing the receiver on when one is given.
 */
package com.jalsania.keyboard;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * POST runnable for showing the keyboard.
 */
final class ShowKeyboardRunnable implements Runnable {

	final EditText view;
	final ResultReceiver receiver;

	ShowKeyboardRunnable(EditText view, ResultReceiver receiver) {

		this.view = view;
		this.receiver = receiver;
	}

	@Override
	public void run() {

		// Focus comes first so the view is the focused input target when the keyboard is
		// requested.
		view.requestFocus();
		InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		if (receiver == null) {
			im.showSoftInput(view, 0);
		} else {
			im.showSoftInput(view, 0, receiver);
		}
	}
}
