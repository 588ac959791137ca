/*
 * Crashes the caller on purpose by throwing one of three runtime exceptions, picked at random, to
 * exercise crash logging. The null-pointer and illegal-argument messages are localized strings
 * filled with the current formatted time.
 */
package com.jalsania.logger.utils;

import android.content.Context;

import com.jalsania.common.date.DateFormatter;
import com.jalsania.logger.LoggerResources;

import java.util.Date;
import java.util.Random;

public class CrashTrigger {

    public static void showRandomCrash(Context context) {
        // 模拟异常，随机抛出异常
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, one value for each of the first three cases.
        int next = random.nextInt(3);

        switch (next) {
            case 0:
                throwArithmeticError();
                break;

            case 1:
                throwNullPointer(context);
                break;

            case 2:
                throwIllegalArgument(context);
                break;

            default:
                throwNullPointer(context);
                break;
        }
    }

    private static void throwArithmeticError() {
        // Integer division by zero throws ArithmeticException at run time.
        int result = 10 / 0;
    }

    private static void throwNullPointer(Context context) {
        throw new NullPointerException(context.getString(LoggerResources.StringRes.crash_exception_null_info, DateFormatter.format(new Date())));
    }

    private static void throwIllegalArgument(Context context) {
        throw new IllegalArgumentException(context.getString(LoggerResources.StringRes.crash_exception_ill_info, DateFormatter.format(new Date())));
    }
}
