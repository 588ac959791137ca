package com.jalsania.bumpstobabes.evaluate;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the length tip of an evaluation's text in step with what the user types.
 */
class EvaluationTextWatcher implements TextWatcher {
    final SendEvaluateView view;

    EvaluationTextWatcher(SendEvaluateView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.setInputLengthText(s.length());
    }
}
