/*
 * Parsed area JSON: three maps, for provinces, cities and districts, each mapping a string key to
 * an array of strings.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;

import java.util.HashMap;

/**
 * 所有地址信息（省，市，区）,用于解析 json
 */
public class AreasBean extends NetBean{

    public HashMap<String, String[]> province;

    public HashMap<String, String[]> city;

    public HashMap<String, String[]> area;
}
