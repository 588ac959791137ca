/*
 * Holds one public name field for a bank card, with no behavior.
 */
package com.jalsania.bumpstobabes.entity;

/**
 * 银行卡资料
 */
public class BankCard {
    public String name;
}
