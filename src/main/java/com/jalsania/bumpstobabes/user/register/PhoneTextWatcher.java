package com.jalsania.bumpstobabes.user.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the phone field to the fragment, which enables Next for a non-empty phone.
 */
class PhoneTextWatcher implements TextWatcher {

    final RegisterPhoneFragment_ owner;

    PhoneTextWatcher(RegisterPhoneFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.afterTextChange();
    }
}
