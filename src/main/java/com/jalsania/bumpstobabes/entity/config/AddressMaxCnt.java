/*
 * Config entry stored under the key myAddress that caps the number of addresses, with a default
 * cap of ten.
 */
package com.jalsania.bumpstobabes.entity.config;

public class AddressMaxCnt {

    public static final String KEY = "myAddress";

    public int maxCnt = 10;

}
