package com.jalsania.bumpstobabes.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the editor's send button only while the field holds more than blanks, so an empty
 * comment is never sent.
 */
class InputViewTextWatcher implements TextWatcher {

    private final InputView inputView;

    InputViewTextWatcher(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        inputView.sendView.setEnabled(s != null && s.toString().trim().length() > 0);
    }
}
