package com.jalsania.bumpstobabes.user.binding;

/**
 * The binding screen as BindingPresenter drives it: the next page, an error, the resend countdown,
 * the image captcha, and an expired SMS captcha.
 */
public interface BindingView extends PageView {

    void toNextPage();

    void showError(int resId);

    void onResendingCounterUpdate(int seconds);

    void showImageCaptcha();

    void showSmsValidateExpiredView();
}
