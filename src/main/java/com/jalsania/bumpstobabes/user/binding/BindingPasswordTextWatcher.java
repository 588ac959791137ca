package com.jalsania.bumpstobabes.user.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the password or captcha field to its page, which enables OK when it may be
 * sent.
 */
class BindingPasswordTextWatcher implements TextWatcher {

    final BindingPasswordFragment_ owner;
    final TextView textView;

    BindingPasswordTextWatcher(BindingPasswordFragment_ owner, TextView textView) {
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
