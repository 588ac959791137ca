/*
 * Feature switch holder stored under KEY; promotionFilter starts off.
 */
package com.jalsania.bumpstobabes.entity;

public class SwitchConf {
    public static final String KEY = "switchConf";
    public boolean promotionFilter = false;
}
