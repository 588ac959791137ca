package com.jalsania.bumpstobabes.pay.launcher.alipay;

import android.text.TextUtils;

/**
 * The Alipay SDK's answer to a pay task: "key={value}" pairs separated by ';', e.g.
 * "resultStatus={9000};memo={...};result={...}". resultStatus 9000 is paid, 8000 is being
 * confirmed, anything else (6001 the payer left, 4000 failed) is not paid.
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /** Splits the answer into its fields; an empty or odd answer leaves them null. */
    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String pair : rawResult.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
