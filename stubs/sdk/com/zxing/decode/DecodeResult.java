/*
 * Stand-in for the QR-capture module's decoded code: its text.
 */
package com.zxing.decode;

public class DecodeResult {

    private final CharSequence text;

    public DecodeResult(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
