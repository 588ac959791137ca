/*
 * Forwards focus changes on the password view to the login fragment's handler, passing the view
 * and the focus flag as received.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginFragment_ loginFragment;

    PasswordFocusListener(LoginFragment_ loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        loginFragment.onPasswordFocusChanged(v, hasFocus);
    }
}
