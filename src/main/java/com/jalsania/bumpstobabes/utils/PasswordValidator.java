/*
 * Checks a password first against an allowed character set and length, then rejects any password
 * made only of digits.
 */
package com.jalsania.bumpstobabes.utils;

import java.util.regex.Pattern;

/**
 * 校验用户输入的密码是否正确
 */
public class PasswordValidator {

    /**
     * 6-20位字母，数字；不能全为数字；
     * @param password 密码
     * @return true密码符合规则；false密码不符合
     */
    public static boolean isValidPassword(String password) {
        // Letters, digits and underscore are allowed, 6 to 20 in all; "abc_12" passes both checks,
        // while "123456" passes the first and is rejected by the second.
        Pattern p = Pattern.compile("[_0-9a-zA-Z]{6,20}");
        if (p.matcher(password).matches()) {
            p = Pattern.compile("[0-9]{6,20}");
            return !p.matcher(password).matches();
        }
        return false;
    }
}
