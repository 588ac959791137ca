package com.jalsania.bumpstobabes.user.forgetpassword;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.user.register.RegisterCaptchaFragment;

/**
 * Second page of the forgotten password: the SMS captcha page of registration under this flow's
 * step title.
 */
public class ForgetPasswordCaptchaFragment extends RegisterCaptchaFragment {

    public static ForgetPasswordCaptchaFragment newInstance(String phoneNumber) {
        return ForgetPasswordCaptchaFragment_.builder().mPhoneNumber(phoneNumber).create();
    }

    @Override
    protected String stepTitle() {
        return getString(R.string.forget_password_page_title) + "(2/3)";
    }
}
