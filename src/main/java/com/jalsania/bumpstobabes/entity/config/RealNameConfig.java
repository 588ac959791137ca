/*
 * Config entry stored under the key realName with a count cap, a photo-check switch and a
 * passport-support switch.
 */
package com.jalsania.bumpstobabes.entity.config;

/**
 * 收货人姓名真实性验证相关配置
 */
public class RealNameConfig {

    public static final String KEY = "realName";

    public int maxCnt = 10;

    public boolean photoOpen = false;

    public boolean supportPassport = false;
}
