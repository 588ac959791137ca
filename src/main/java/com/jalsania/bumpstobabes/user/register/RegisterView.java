/*
 * Callbacks for the registration screen: next page, error resource, captcha, completion content,
 * resend countdown and SMS expiry.
 */
package com.jalsania.bumpstobabes.user.register;

import com.jalsania.bumpstobabes.entity.Operating;

public interface RegisterView {

	void toNextPage();

	void showError(int resId);

	void showImageCaptcha();

	void onGetCompleteOperating(Operating operating);

	void onResendingCounterUpdate(int seconds);

	void showSmsValidateExpiredView();
}
