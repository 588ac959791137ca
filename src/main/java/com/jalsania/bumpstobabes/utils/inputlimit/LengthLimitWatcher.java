package com.jalsania.bumpstobabes.utils.inputlimit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the listener the text's length after each change (the length filter keeps it within the
 * limit).
 */
class LengthLimitWatcher implements TextWatcher {

    final InputLengthLimiter.LengthChangeListener listener;

    LengthLimitWatcher(InputLengthLimiter.LengthChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onLengthChanged(s.length());
        }
    }
}
