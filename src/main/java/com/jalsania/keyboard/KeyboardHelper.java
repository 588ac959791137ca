package com.jalsania.keyboard;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * EditText keyboard helper.
 */
public class KeyboardHelper {

	public static void show(EditText editText) {

		showDelayed(editText, 0L, null);
	}

	public static void show(EditText editText, final ResultReceiver resultReceiver) {

		showDelayed(editText, 0L, resultReceiver);
	}

	/**
	 * Posting to the view's queue defers the show to a later pass of the UI thread, even with a
	 * delay of 0, so it never runs inline in the caller.
	 */
	public static void showDelayed(EditText editText, long delayMillis, final ResultReceiver resultReceiver) {

		editText.postDelayed(new ShowKeyboardRunnable(editText, resultReceiver), delayMillis);
	}

	public static void hide(EditText editText, boolean clearText) {

		hide(editText, clearText, null);
	}

	/**
	 * Hide keyboard.
	 *
	 * @param editText editText
	 * @param clearText whether clear editText content
	 * @param resultReceiver hide result callback
	 */
	public static void hide(EditText editText, boolean clearText, ResultReceiver resultReceiver) {

		InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		boolean requested = false;
		if (resultReceiver == null) {
			im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		} else {
			requested = im.hideSoftInputFromWindow(editText.getWindowToken(), 0, resultReceiver);
		}

		// This send happens only when the system did not accept the request, so the receiver
		// still hears back exactly once.
		if (resultReceiver != null && !requested) {
			resultReceiver.send(InputMethodManager.RESULT_UNCHANGED_HIDDEN, null);
		}

		// Focus is dropped after the hide request; the text is cleared only when clearText is
		// true.
		editText.clearFocus();
		if (clearText) {
			editText.setText(null);
		}
	}
}
