/*
 * Shows short or custom-length toasts through the application context, so callers need no
 * activity; every call creates a new Toast rather than reusing one.
 */
package com.jalsania.bumpstobabes.utils;

import android.widget.Toast;

import com.jalsania.bumpstobabes.application.BumpsApplication;

/**
 * toast工具类
 */
public class ToastUtils {

    /**
     * 使用 toast 显示字符串
     *
     * @param text
     */
    public static void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int redId) {
        Toast toast = null;
        if (toast == null) {
            toast = Toast.makeText(BumpsApplication.getInstance(), redId, Toast.LENGTH_SHORT);
        }
        toast.setText(BumpsApplication.getInstance().getString(redId));
        toast.show();
    }

    /**
     * 使用 toast 显示字符串
     *
     * @param text
     */
    public static void showToast(CharSequence text, int duration) {
        // Toast.makeText needs a thread with a Looper, so call these from the main thread or
        // another thread that has one.
        Toast toast = null;
        if (toast == null) {
            toast = Toast.makeText(BumpsApplication.getInstance(), text, duration);
        }
        toast.setText(text);
        toast.show();
    }


}
