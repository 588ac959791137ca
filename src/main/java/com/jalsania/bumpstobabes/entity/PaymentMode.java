/*
 * Package-private pair of an int type and a string number, with no methods.
 */
package com.jalsania.bumpstobabes.entity;

public class PaymentMode {
    int type;
    String number;
}
