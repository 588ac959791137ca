/*
 * Puts the view's saved evaluationText back into the input field, places the cursor at its end,
 * then clears the saved text so the restore happens once.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.text.TextUtils;

class RestoreReasonRunnable implements Runnable {
    final SendEvaluateView view;

    RestoreReasonRunnable(SendEvaluateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.inputEditText.setText(view.evaluationText);
        if (!TextUtils.isEmpty(view.evaluationText)) {
            view.inputEditText.setSelection(view.evaluationText.length());
        }
        view.evaluationText = null;
    }
}
