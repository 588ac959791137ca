package com.jalsania.bumpstobabes.user.forgetpassword;

/**
 * What every page of the forgotten password asks of its host: to show the page's step title.
 */
public interface ForgetPasswordDelegate {

    void setTitle(String title);
}
