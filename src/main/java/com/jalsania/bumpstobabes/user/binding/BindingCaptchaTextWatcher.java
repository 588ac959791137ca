/*
 * Relays edits of one text field to its page's afterTextChange together with the field, so the
 * page can tell which view changed.
 */
package com.jalsania.bumpstobabes.user.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the captcha field to its page (Next button, delete icon).
 */
class BindingCaptchaTextWatcher implements TextWatcher {

    final BindingCaptchaFragment_ owner;
    final TextView textView;

    BindingCaptchaTextWatcher(BindingCaptchaFragment_ owner, TextView textView) {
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
        // Only this callback forwards, so the page sees each edit once, with the text as it now
        // stands.
        owner.afterTextChange(textView, s);
    }
}
