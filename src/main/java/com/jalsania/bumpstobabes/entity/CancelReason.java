/*
 * Pairs an int id with content text. The no-arg constructor leaves id at 0 and content null.
 */
package com.jalsania.bumpstobabes.entity;

public class CancelReason {
    public int id;
    public String content;

    public CancelReason(int i,String c) {
        id = i;
        content = c;
    }

    public CancelReason() {

    }
}
