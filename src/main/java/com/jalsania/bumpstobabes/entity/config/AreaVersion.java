/*
 * Config entry stored under the key areaJson that gives the area data's version number and the
 * address it is fetched from.
 */
package com.jalsania.bumpstobabes.entity.config;

/**
 * 地址版本
 */
public class AreaVersion {

    public static final String KEY = "areaJson";

    public long v = 20151105;

    public String url = "http://static.babyshop.example/conf/area.json";
}
