package com.jalsania.bumpstobabes.user.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the phone field to its page, which enables Next for a non-empty phone.
 */
class BindingPhoneTextWatcher implements TextWatcher {

    final BindingPhoneFragment_ owner;
    final TextView textView;

    BindingPhoneTextWatcher(BindingPhoneFragment_ owner, TextView textView) {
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
