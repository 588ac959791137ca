/*
 * Passes focus changes of the phone field to onPhoneFocusChanged, which shows the delete icon only
 * when the field has both text and focus.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {

    final ForgetPasswordPhoneFragment_ owner;

    PhoneFocusListener(ForgetPasswordPhoneFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.onPhoneFocusChanged(view, hasFocus);
    }
}
