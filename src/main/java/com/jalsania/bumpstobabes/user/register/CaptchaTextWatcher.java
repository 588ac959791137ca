package com.jalsania.bumpstobabes.user.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the image captcha field to the fragment, which enables OK when it may be
 * sent.
 */
class CaptchaTextWatcher implements TextWatcher {

    final RegisterPasswordFragment_ owner;
    final TextView textView;

    CaptchaTextWatcher(RegisterPasswordFragment_ owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.afterTextChange(textView, s);
    }
}
