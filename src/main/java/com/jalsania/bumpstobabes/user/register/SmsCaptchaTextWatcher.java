package com.jalsania.bumpstobabes.user.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the SMS captcha field to the captcha page (of registration or of the
 * forgotten password), which enables Next for a non-empty captcha.
 */
public class SmsCaptchaTextWatcher implements TextWatcher {

    final RegisterCaptchaFragment owner;
    final TextView textView;

    public SmsCaptchaTextWatcher(RegisterCaptchaFragment owner, TextView textView) {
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
