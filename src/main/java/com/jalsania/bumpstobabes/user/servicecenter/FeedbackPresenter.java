/*
 * Validates feedback input and posts it to the feedback endpoint. Each validation failure is
 * reported to the view as a string resource, and the server result arrives through
 * FeedbackSubmitHandler. Content is checked before the phone and the check stops at the first
 * failure, so at most one error is reported per submission.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import android.text.TextUtils;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.BTNetService;

import java.util.regex.Pattern;

public class FeedbackPresenter {

    public interface FeedbackView {

        void onSuccess();

        void onFail(String message);

        void onFail(int message);
    }

    FeedbackView view;

    private static String feedbackParamName = "feedbackStr";
    private static String phoneParamName = "telNum";
    private static String feedbackUrl = "/a/user/feedback.json";

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void submitFeedback(final String feedbackContent, final String phone) {
        if (!validateContent(feedbackContent) || !validatePhone(phone)) {
            return;
        }
        postFeedback(feedbackContent, phone);
    }

    private boolean validatePhone(final String phone) {
        // An empty phone is accepted without a pattern check, which makes the number optional.
        if (phone.length() == 0) {
            return true;
        }
        boolean validate = matchesPhonePattern(phone);
        if (!validate) {
            view.onFail(R.string.register_phone_error_format);
        }
        return validate;
    }

    private boolean matchesPhonePattern(String phone) {
        return Pattern.compile("^[\\d]{11}|[\\d]{13}$").matcher(phone).matches();
    }

    private boolean validateContent(final String feedbackContent) {
        // Both null and empty content are rejected here.
        if (TextUtils.isEmpty(feedbackContent)) {
            view.onFail(R.string.feedback_content_cannot_be_null);
            return false;
        }
        // Content of 61 or more characters is rejected; the length counts UTF-16 code units.
        if (feedbackContent.length() > 60) {
            view.onFail(R.string.feedback_content_too_long);
            return false;
        }
        return true;
    }

    private void postFeedback(String feedbackContent, String phone) {
        // The phone is sent even when it is empty; the parameter names and the path come from the
        // static fields above.
        RequestParams requestParam = new RequestParams();
        requestParam.put(feedbackParamName, feedbackContent);
        requestParam.put(phoneParamName, phone);
        BTNetService.post(feedbackUrl, requestParam, new FeedbackSubmitHandler(this));
    }

}
