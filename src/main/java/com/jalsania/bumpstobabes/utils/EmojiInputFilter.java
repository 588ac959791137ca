/*
 * Input filter that drops four-byte UTF-8 characters, such as many emoji, from inserted text.
 */
package com.jalsania.bumpstobabes.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 文字输入过滤器
 * 目前用来去除四字节的emoji
 */
public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Text without such characters is returned as given, spans included.
        if (Utf8FourByteHelper.containsFourByte(source.toString())) {
            source = Utf8FourByteHelper.removeFourByte(source.toString());
        }
        return source;
    }
}
