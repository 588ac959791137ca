/*
 * Reads the sex options from the shared config under the key sex. There is no built-in default; it
 * returns whatever ConfigManager.getList yields.
 */
package com.jalsania.bumpstobabes.entity.config;

import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.entity.Sex;

import java.util.List;

public class SexList {

    private static final String KEY = "sex";

    public static List<Sex> obtainSexList() {
        return ConfigManager.getInstance().getList(KEY, Sex.class);
    }
}
