/*
 * Two regex checks on user-entered text. Each returns false for null or empty input before
 * matching, and String.matches requires the whole string to fit the pattern.
 */
package com.jalsania.bumpstobabes.user.address;

import android.text.TextUtils;

public class FormatValidator {


    /**
     * 检查是否是 数字或者数字以及字母组合的形式
     */
    public static boolean isAlphanumericCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String regex = "[0-9a-zA-Z]{1,18}";
        return code.matches(regex);
    }

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Exactly 11 digits starting with 1: "13800000000" passes, while "23800000000" or a
        // 10-digit number fails.
        String regex = "1[0-9]{10}";
        return phone.matches(regex);
    }
}
