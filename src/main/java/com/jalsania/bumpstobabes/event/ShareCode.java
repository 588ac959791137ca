/*
 * Wraps one mutable int code in the public field value.
 */
package com.jalsania.bumpstobabes.event;

public class ShareCode {

    public int value;

    public ShareCode(int code) {
        this.value = code;
    }



}
