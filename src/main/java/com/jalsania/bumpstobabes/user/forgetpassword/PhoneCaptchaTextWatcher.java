/*
 * Sends each finished edit of the phone page's image captcha field to the fragment.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hands each change of the phone page's image captcha field to the fragment.
 */
class PhoneCaptchaTextWatcher implements TextWatcher {

    final ForgetPasswordPhoneFragment_ owner;
    final TextView textView;

    PhoneCaptchaTextWatcher(ForgetPasswordPhoneFragment_ owner, TextView textView) {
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
        // The fragment receives textView together with the text, so one handler can serve every
        // field.
        owner.afterTextChange(textView, s);
    }
}
