/*
 * Accepts only exactly eleven digits with a leading 1; null or empty input gives false.
 */
package com.jalsania.bumpstobabes.utils;

import android.text.TextUtils;

public final class PhoneValidator {
    public static boolean isPhoneNumber(String value) {
        if(TextUtils.isEmpty(value)) {
            return false;
        }
        return value.matches("1[0-9]{10}");
    }
}
