package com.jalsania.bumpstobabes.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the password field to the fragment, which updates the delete icon and the
 * login button.
 */
class PasswordTextWatcher implements TextWatcher {

    final LoginFragment_ owner;
    final TextView textView;

    PasswordTextWatcher(LoginFragment_ owner, TextView textView) {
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
