/*
 * Stand-in for the Alipay payment SDK's pay task. There is no Alipay app or account here: the account check
 * answers none, and pay answers as when the payer leaves without paying. The result is a string of
 * key={value} pairs separated by ';', with resultStatus 6001 (not paid; 9000 would be paid, 8000 pending).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    /** The answer when the payer leaves without paying. */
    public static final String UNPAID = "resultStatus={6001};memo={not paid};result={}";

    /**
     * What pay answers: unpaid. Only a test's own code sets another answer (resultStatus 9000,
     * paid) to follow the app's success path, and sets it back.
     */
    public static String answer = UNPAID;

    public String pay(String orderInfo) {
        return answer;
    }
}
