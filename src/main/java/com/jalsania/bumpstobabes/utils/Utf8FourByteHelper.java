/*
 * Detects and removes characters that take four bytes in UTF-8 by walking the encoded bytes one
 * sequence at a time, with sequenceLength reading each lead byte to tell how far to step. Null or
 * empty text yields false, or is returned as is.
 */
package com.jalsania.bumpstobabes.utils;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 处理utf-8四字节包含判断和去除四字节
 */
public class Utf8FourByteHelper {

    private static final Charset charset = Charset.forName("UTF8");

    /**
     * 包含四字节判断
     *
     * @param charSequence
     * @return 含有四字节返回true 否则反之
     */
    public static boolean containsFourByte(String charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            byte[] bytes = charSequence.getBytes(charset);
            for (int i = 0; i < bytes.length; ) {
                byte b = bytes[i];
                // Continuation bytes count as length 1, so a stray one is stepped over on its own.
                int keyLen = sequenceLength(b);
                if (keyLen >= 4) {
                    return true;
                }
                keyLen = keyLen > 0 ? keyLen - 1 : 0;
                i += keyLen + 1;
            }
        }
        return false;
    }

    /**
     * 去除四字节字符内容
     *
     * @param charSequence
     * @return 返回去除四字节后的字符串
     */
    public static String removeFourByte(String charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            byte[] bytes = charSequence.getBytes(charset);

            ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
            for (int i = 0; i < bytes.length; ) {

                byte b = bytes[i];
                int keyLen = sequenceLength(b);
                if (keyLen < 4) {
                    // Shorter sequences are copied as they are and four-byte ones are skipped, so
                    // "a" followed by one four-byte character comes back as "a".
                    buffer.put(bytes, i, keyLen);
                }
                keyLen = keyLen > 0 ? keyLen - 1 : 0;
                i += keyLen + 1;
            }
            // flip limits the buffer to the bytes written before decoding.
            buffer.flip();

            return charset.decode(buffer).toString();
        }
        return charSequence;
    }

    private static int sequenceLength(byte b0) {
        int keyLen = 1;
        if (b0 < (byte) 0) {
            // got a multi-byte sequence start byte, calculate the sequence length
            int maskB = 128;
            // Counts the leading 1 bits: 0xxxxxxx and 10xxxxxx give 1, 110xxxxx gives 2, 1110xxxx
            // gives 3 and 11110xxx gives 4.
            for (; keyLen < 8 && (maskB >> keyLen & b0) != 0; ++keyLen) {
            }
        }
        return keyLen;
    }

}
