/*
 * Forwards focus changes on the user name view to the login fragment's handler, passing the view
 * and the focus flag as received.
 */
package com.jalsania.bumpstobabes.user.login;

import android.view.View;

class UserNameFocusListener implements View.OnFocusChangeListener {
    final LoginFragment_ loginFragment;

    UserNameFocusListener(LoginFragment_ loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        loginFragment.onUserNameFocus(v, hasFocus);
    }
}
