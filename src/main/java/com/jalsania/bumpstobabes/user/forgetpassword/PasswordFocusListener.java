/*
 * Passes every focus change of the password field, with the view and the new focus state, to the
 * owning fragment's onPasswordFocusChanged.
 */
package com.jalsania.bumpstobabes.user.forgetpassword;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final ForgetPasswordPasswordFragment_ owner;

    PasswordFocusListener(ForgetPasswordPasswordFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.onPasswordFocusChanged(view, hasFocus);
    }
}
