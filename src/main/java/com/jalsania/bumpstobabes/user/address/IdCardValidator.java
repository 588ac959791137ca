/*
 * Validates an identity number of 15 or 18 characters. A 15-character number is first expanded to
 * 18 by inserting "19" after the sixth character and appending a computed check character. An
 * 18-character number must be 17 digits followed by a digit or X, and its last character must
 * equal the check code computed from the first 17.
 */
package com.jalsania.bumpstobabes.user.address;

import android.text.TextUtils;

public class IdCardValidator {
    static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
    static final String[] CHECK_CODES = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * 验证身份证号码是否有效(15位或者18位)
     */
    public static boolean isValid(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        if (id.length() == 15) {
            id = expandTo18(id);
        }

        if (id.length() != 18) {
            return false;
        }

        if (!matchesFormat(id)) {
            return false;
        }

        // A lowercase x is upper-cased so that it compares equal to the X in CHECK_CODES.
        String check = id.substring(17, 18);
        check = check.equals("x") ? "X" : check;

        return check.equals(computeCheckCode(id));
    }

    /**
     * 判断给定字符串是否完全匹配身份证ID的格式
     */
    private static boolean matchesFormat(String id) {
        return id.matches("[0-9]{15}") || id.matches("[0-9]{17}[0-9Xx]");
    }

    /**
     * 15位身份证号码转为18位形式
     */
    private static String expandTo18(String fifteen) {
        // Example: "123456789012345" becomes "12345619789012345" before its check character is
        // appended.
        String head = fifteen.substring(0, 6) + "19";
        String tail = fifteen.substring(6, fifteen.length());
        String fg17 = head + tail;
        String check = computeCheckCode(fg17);
        String fg18 = fg17 + check;
        return fg18;
    }

    /**
     * 计算身份证校验码
     */
    private static String computeCheckCode(String id17) {
        // Accepts 17 or 18 characters and ignores the 18th. Any other length returns null, which
        // never equals the last character in isValid.
        if (id17.length() == 18) {
            id17 = id17.substring(0, 17);
        }
        if (id17.length() != 17) {
            return null;
        }
        int sum = 0;
        // The weighted sum of the 17 characters, taken modulo 11, picks the check code; a
        // non-digit character adds nothing. Example: seventeen 1s sum to 100 (the first 17
        // weights), and 100 % 11 = 1, which gives "0".
        for (int i = 0; i < 17; i++) {
            String ch = id17.substring(i, i + 1);
            try {
                int val = Integer.parseInt(ch);
                int wi = WEIGHTS[i];
                sum += val * wi;
            } catch (Exception e) {
            }
        }
        int k = sum % 11;
        String check = CHECK_CODES[k];
        return check;
    }
}
