/*
 * Config entry stored under the key apm that holds one on/off switch, which is on by default.
 */
package com.jalsania.bumpstobabes.entity.config;

public class Apm {

    public static final String KEY = "apm";

    public boolean open = true;
}
